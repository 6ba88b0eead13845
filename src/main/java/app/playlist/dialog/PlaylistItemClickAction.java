/*
 * Click handler for one playlist row: when invoked, it asks the dialog fragment's view model to
 * play the item at the row's queue index.
 */
package app.playlist.dialog;


import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;
import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment;

public final class PlaylistItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Zero-based position in the queue this row was built from, passed straight to playAt.
     */
    public final int index;
    public final PlaylistItemsBuilder parent;

    /**
     * Only index and parent are kept; the other arguments are not stored.
     */
    public PlaylistItemClickAction(int index, PlayableVideo video, PlaylistItemsBuilder parent, com.airbnb.epoxy.EpoxyController controller, PlaylistDialogState state) {
        super(0);
        this.index = index;
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        this.selectItem();
        return kotlin.Unit.INSTANCE;
    }

    public final void selectItem() {
        PlaylistDialogFragment fragment = this.parent.fragment;
        int index = this.index;
        // The index was captured when the row was built, not read from the queue at click time.
        fragment.getViewModel().playAt(index);
    }
}
