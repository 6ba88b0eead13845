package app.search;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.search.SearchLocalState;

/**
 * Runs a local search for the state's query, or clears local results when there is nothing to
 * search.
 */
public final class LocalSearchStateHandler extends k implements l_2 {
    public final SearchLocalViewModel owner;

    public LocalSearchStateHandler(SearchLocalViewModel searchLocalViewModel) {
        super(1);
        this.owner = searchLocalViewModel;
    }

    @Override
    public final Object b(Object t) {
        SearchLocalState searchLocalState = (SearchLocalState) t;
        Intrinsics.checkNotNullParameter(searchLocalState, "it");
        String query = searchLocalState.getQuery();
        // A null query, or one whose V result is empty, clears results instead of searching.
        if (query != null && (l.z.g.V(query).toString().length() > 0)) {
            // The coroutine gets this state snapshot, not a later one.
            l.a.a.a.y0.m.o1.c.z0(a0.h.b.e.F(this.owner), null, null, new SearchLocalRefreshCoroutine(this, searchLocalState, null), 3, null);
        } else {
            SearchLocalViewModel.Companion companion = SearchLocalViewModel.Companion;
            this.owner.j(ClearLocalResultsReducer.INSTANCE);
        }
        return o.a;
    }
}
