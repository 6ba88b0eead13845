package app.folder;

import d.a.a.nav.NavListener;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.folder.FolderFragment;
import life.dobby.kimchi.feats.folder.FolderState;
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment;

/**
 * Opens the sort options dialog with the folder's current sort factor and order preselected.
 */
public final class SortDialogHandler extends k implements l_2 {
    public final FolderFragment owner;

    public SortDialogHandler(FolderFragment folderFragment) {
        super(1);
        this.owner = folderFragment;
    }

    @Override
    public final Object b(Object t) {
        FolderState folderState = (FolderState) t;
        Intrinsics.checkNotNullParameter(folderState, "state");
        SortOptionsDialogFragment sortDialog = SortOptionsDialogFragment.newInstance(folderState.getSortFactor(), folderState.getSortOrder());
        // The listener is attached before the dialog is shown, so sort choices reach this
        // fragment.
        sortDialog.sortListener = this.owner;
        int i = FolderFragment.FOLDER_INDEX;
        NavListener findNavController = this.owner.findNavController();
        o result = null;
        // With no nav controller the dialog is never shown and null is returned instead of o.a.
        if (findNavController != null) {
            l.a.a.a.y0.m.o1.c.N0(findNavController, sortDialog, null, 2, null);
            result = o.a;
        }
        return result;
    }
}
