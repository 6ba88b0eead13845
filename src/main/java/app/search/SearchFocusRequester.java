package app.search;

import androidx.appcompat.widget.SearchView;

import life.dobby.kimchi.feats.search.SearchFragment;

/**
 * Runnable that passes the search field's focused view to d1 when run, if u() returns an activity.
 */
public final class SearchFocusRequester implements Runnable {
    public final SearchFragment fragment;
    public final SearchView searchView;

    public SearchFocusRequester(SearchView searchView2, SearchFragment searchFragment, boolean z2) {
        this.searchView = searchView2;
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        a0.k.b.m activity = this.fragment.u();
        if (activity != null) {
            l.a.a.a.y0.m.o1.c.d1(activity, this.searchView.findFocus());
        }
    }
}
