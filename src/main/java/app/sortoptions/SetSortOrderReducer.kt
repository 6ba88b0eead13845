/*
 * Reducer returning a copy of the sort options state with only the sort order replaced.
 */
package app.sortoptions

import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState
import life.dobby.kimchi.shared.VideoSortOrder

class SetSortOrderReducer(private val order: VideoSortOrder) : (SortOptionsState) -> SortOptionsState {
    override fun invoke(state: SortOptionsState) = state.copy(
        sortOrder = order
    )
}
