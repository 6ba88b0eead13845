/*
 * Runs with the folder's current state and shows the sort dialog. The dialog starts with that
 * state's sort factor and sort order, and the folder fragment is set as its sort listener. The
 * dialog is handed to the fragment's nav controller to be shown. The result is Unit once the
 * dialog is handed over, or null when no nav controller is found.
 */
package app.folder;

import d.a.a.nav.NavListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.folder.FolderFragment;
import life.dobby.kimchi.feats.folder.FolderState;
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment;

public final class SortDialogHandler extends Lambda<Unit> implements Function1<FolderState, Unit> {
    public final FolderFragment owner;

    public SortDialogHandler(FolderFragment folderFragment) {
        super(1);
        this.owner = folderFragment;
    }

    @Override
    public final Unit invoke(FolderState folderState) {
        Intrinsics.checkNotNullParameter(folderState, "state");
        SortOptionsDialogFragment sortDialog = SortOptionsDialogFragment.newInstance(folderState.getSortFactor(), folderState.getSortOrder());
        // The fragment is made the dialog's listener before the dialog is shown.
        sortDialog.sortListener = this.owner;
        int i = FolderFragment.FOLDER_INDEX;
        NavListener findNavController = this.owner.findNavController();
        // This stays null when findNavController returns null; in that case no dialog is shown and
        // the caller gets null instead of Unit.
        Unit result = null;
        if (findNavController != null) {
            findNavController.onDialogShown(sortDialog, null);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
