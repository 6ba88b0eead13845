/*
 * Callback for playlist dialog state changes that asks the owning fragment to redraw; the new
 * state is only checked for null and otherwise ignored.
 */
package app.playlist.dialog;

import com.airbnb.mvrx.MvRxState;

import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment;

import com.airbnb.mvrx.MvRxView;

public final class PlaylistStateObserver extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<PlaylistDialogState, kotlin.Unit> {
    public final PlaylistDialogFragment owner;

    public PlaylistStateObserver(PlaylistDialogFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public kotlin.Unit invoke(PlaylistDialogState state) {
        // The typed entry point hands off to the MvRxState overload, which does the work.
        this.invoke((MvRxState)state);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Rejects a null state, then casts the owner to MvRxView, which throws ClassCastException if
     * the fragment is not one, and calls postInvalidate.
     */
    public final void invoke(MvRxState state) {
        Intrinsics.checkNotNullParameter(state, "it");
        ((MvRxView) this.owner).postInvalidate();
    }
}
