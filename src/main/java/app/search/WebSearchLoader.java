package app.search;

import l.o;
import l.u.b.a;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchWebFragment;

/**
 * When invoked, starts ClearHistoryCoroutine on the shared search view model of the web search
 * fragment.
 */
public final class WebSearchLoader extends k implements a {
    public final SearchWebFragment fragment;

    public WebSearchLoader(SearchWebFragment searchWebFragment) {
        super(0);
        this.fragment = searchWebFragment;
    }

    @Override
    public final Object invoke() {
        SearchWebFragment searchWebFragment = this.fragment;
        int i = SearchWebFragment.DEFAULT_INDEX;
        SearchSharedViewModel sharedViewModel = searchWebFragment.getSharedViewModel();
        // The view model is read at invoke time, not when the loader is built.
        l.a.a.a.y0.m.o1.c.z0(a0.h.b.e.F(sharedViewModel), null, null, new ClearHistoryCoroutine(sharedViewModel, null), 3, null);
        return o.a;
    }
}
