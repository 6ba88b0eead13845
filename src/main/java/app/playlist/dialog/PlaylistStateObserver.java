package app.playlist.dialog;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment;

import s.b.b.w;

/**
 * Runs on every state emission but ignores the state value. It only calls t() on the owner's view
 * model, which must be a w.
 */
public final class PlaylistStateObserver extends k implements l_2 {
    public final PlaylistDialogFragment.ViewModelInitializer owner;

    public PlaylistStateObserver(PlaylistDialogFragment.ViewModelInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object b(Object state) {
        this.invoke((MvRxState)state);
        return o.a;
    }

    public final void invoke(MvRxState state) {
        Intrinsics.checkNotNullParameter(state, "it");
        ((w)this.owner.viewModel).t();
    }
}
