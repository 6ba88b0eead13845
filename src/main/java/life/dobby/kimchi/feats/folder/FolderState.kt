/*
 * Holds the folder screen's immutable MvRx state: loading flag, folder, and sort choice, from
 * which sortedVideos is derived.
 */
package life.dobby.kimchi.feats.folder

import app.domain.models.LocalVideoFolder
import app.core.main.util.sortVideos
import com.airbnb.mvrx.MvRxState
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

data class FolderState(
  val isLoading: Boolean = false,
  val folder: LocalVideoFolder? = LocalVideoFolder.EMPTY,
  val sortFactor: VideoSortFactor = VideoSortFactor.ModifiedDate,
  val sortOrder: VideoSortOrder = VideoSortOrder.Descending
) : MvRxState {

  /**
   * Computed on first read and cached per state instance, so each state copy with a new sort sorts
   * afresh. A null folder yields an empty list.
   */
  val sortedVideos: List<LocalVideo> by lazy {
    folder?.videos?.sortVideos(sortFactor, sortOrder) ?: emptyList()
  }
}
