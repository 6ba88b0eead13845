/*
 * A reducer that setState can take directly, replacing only the folder state's sort factor and
 * order with the given pair.
 */
package app.folder

import life.dobby.kimchi.feats.folder.FolderState
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

class FolderSortUpdate(
    private val factor: VideoSortFactor,
    private val order: VideoSortOrder,
) : (FolderState) -> FolderState {
    override fun invoke(state: FolderState): FolderState = state.copy(
        sortFactor = factor,
        sortOrder = order,
    )
}
