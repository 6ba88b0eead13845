package app.files

import androidx.core.os.bundleOf
import app.domain.models.LocalVideoFolder
import com.airbnb.mvrx.MvRx
import life.dobby.kimchi.feats.files.FilesFragment
import life.dobby.kimchi.feats.folder.FolderFragment

/**
 * A tap on a folder row of the Files tab: pushes the [FolderFragment] of that folder, with its
 * id and name as the screen's arguments.
 */
class FolderClickCallback(
    private val folder: LocalVideoFolder,
    private val fragment: FilesFragment,
) : (LocalVideoFolder) -> Unit {
    override fun invoke(clicked: LocalVideoFolder) {
        val folderFragment = FolderFragment().apply {
            arguments = bundleOf(MvRx.KEY_ARG to FolderFragment.Arguments(clicked.folderId, clicked.name))
        }
        fragment.findNavController()?.onFragmentSwitched(folderFragment, null)
    }
}
