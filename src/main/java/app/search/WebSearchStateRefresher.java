package app.search;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchWebFragment.SharedViewModelProvider;

import s.b.b.w;

/**
 * Handler that takes a state and acts on the shared view model's owner; the state value itself is
 * never read.
 */
public final class WebSearchStateRefresher extends k implements l_2 {
    public final SharedViewModelProvider owner;

    public WebSearchStateRefresher(SharedViewModelProvider sharedViewModelProvider) {
        super(1);
        this.owner = sharedViewModelProvider;
    }

    @Override
    public final Object b(Object t) {
        // A non-MvRxState argument throws ClassCastException before the view model is touched.
        MvRxState mvRxViewState = (MvRxState) t;
        Intrinsics.checkNotNullParameter(mvRxViewState, "it");
        ((w) this.owner.viewModel).t();
        return o.a;
    }
}
