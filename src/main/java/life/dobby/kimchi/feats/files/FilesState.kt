/*
 * Holds the folder screen's immutable state, whose derived values are computed lazily, once per
 * copy, on first read.
 */
package life.dobby.kimchi.feats.files

import app.domain.models.LocalVideoFolder
import app.files.FoldersComparator
import com.airbnb.mvrx.MvRxState

data class FilesState(
  val permissionError: Boolean = false,
  val isLoading: Boolean = false,
  val folders: List<LocalVideoFolder> = emptyList()
) : MvRxState {

  /**
   * False while loading or with no folders; the fragment then pins the toolbar expanded.
   */
  val isScrollable: Boolean by lazy { !isLoading && folders.isNotEmpty() }
  val sortedFolders: List<LocalVideoFolder> by lazy { folders.sortedWith(FoldersComparator()) }
}
