package app.folder;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.folder.FolderFragment.ViewModelInitializer;

import s.b.b.w;

/**
 * Handler that takes a state and acts on the owner's view model; the state value itself is never
 * read.
 */
public final class FolderStateRefresher extends k implements l_2 {
    public final ViewModelInitializer owner;

    public FolderStateRefresher(ViewModelInitializer viewModelInitializer) {
        super(1);
        this.owner = viewModelInitializer;
    }

    @Override
    public final Object b(Object t) {
        // The argument must be an MvRxState, or the cast throws ClassCastException before the view
        // model is touched.
        MvRxState mvRxViewState = (MvRxState) t;
        Intrinsics.checkNotNullParameter(mvRxViewState, "it");
        ((w) this.owner.viewModel).t();
        return o.a;
    }
}
