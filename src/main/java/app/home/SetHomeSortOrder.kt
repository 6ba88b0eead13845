/*
 * Reducer that sets sort factor and sort order together in one copy, so a state never pairs a new
 * factor with the old order.
 */
package app.home

import life.dobby.kimchi.feats.home.HomeState
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

class SetHomeSortOrder(
    val sortFactor: VideoSortFactor,
    val sortOrder: VideoSortOrder
) : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState =
        state.copy(videoSortFactor = sortFactor, videoSortOrder = sortOrder)
}
