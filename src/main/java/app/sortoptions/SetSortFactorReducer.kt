/*
 * Reducer returning a copy of the sort options state with only the sort factor replaced.
 */
package app.sortoptions

import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState
import life.dobby.kimchi.shared.VideoSortFactor

class SetSortFactorReducer(private val factor: VideoSortFactor) : (SortOptionsState) -> SortOptionsState {
    override fun invoke(state: SortOptionsState) = state.copy(
        sortFactor = factor
    )
}
