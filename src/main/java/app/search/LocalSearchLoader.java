package app.search;

import l.o;
import l.u.b.a;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchLocalFragment;

/**
 * When invoked, starts ClearHistoryCoroutine on the shared search view model of the local search
 * fragment.
 */
public final class LocalSearchLoader extends k implements a {
    public final SearchLocalFragment fragment;

    public LocalSearchLoader(SearchLocalFragment searchLocalFragment) {
        super(0);
        this.fragment = searchLocalFragment;
    }

    @Override
    public final Object invoke() {
        SearchLocalFragment searchLocalFragment = this.fragment;
        int i = SearchLocalFragment.DEFAULT_INDEX;
        // The view model is read at invoke time, not when the loader is built.
        SearchSharedViewModel sharedViewModel = searchLocalFragment.getSharedViewModel();
        l.a.a.a.y0.m.o1.c.z0(a0.h.b.e.F(sharedViewModel), null, null, new ClearHistoryCoroutine(sharedViewModel, null), 3, null);
        return o.a;
    }
}
