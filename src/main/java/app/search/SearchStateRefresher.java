package app.search;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchFragment.SharedStateProvider;

import s.b.b.w;

/**
 * Handler that takes a state and acts on the owner's view model; the state value itself is never
 * read.
 */
public final class SearchStateRefresher extends k implements l_2 {
    public final SharedStateProvider owner;

    public SearchStateRefresher(SharedStateProvider sharedStateProvider) {
        super(1);
        this.owner = sharedStateProvider;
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
