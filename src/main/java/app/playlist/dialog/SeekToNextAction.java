/*
 * Action that, when invoked, scrolls the playlist dialog's RecyclerView to the row after a given
 * position.
 */
package app.playlist.dialog;

import app.ui.binding.ListBinding;
import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SeekToNextAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PlaylistDialogFragment owner;
    public final int position;

    public SeekToNextAction(PlaylistDialogFragment owner, int position) {
        super(0);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public kotlin.Unit invoke() {
        this.scrollToNext();
        return kotlin.Unit.INSTANCE;
    }

    public final void scrollToNext() {
        ListBinding binding = this.owner.getBinding();
        // Fails with an exception if the fragment has no binding at the time of the call.
        Intrinsics.checkNotNull(binding);
        // With position 4 this scrolls to row 5; scrollToPosition only brings that row into view
        // and does not change the playing item.
        binding.recyclerView.scrollToPosition(position + 1);
    }
}
