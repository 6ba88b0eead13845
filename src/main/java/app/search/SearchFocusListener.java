package app.search;

import android.view.View;

import life.dobby.kimchi.feats.search.SearchFragment;

/**
 * Reports every focus change of the search field to the view model, gaining and losing alike.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment searchFragment, boolean z2) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z2) {
        SearchFragment searchFragment = this.fragment;
        SearchFragment.Companion companion = SearchFragment.Companion;
        s.b.b.c viewModel = searchFragment.getViewModel();
        viewModel.j(new FocusChangedReducer(z2));
        // Only on gaining focus is the focused view passed to d1, and only when u() returns an
        // activity.
        if (z2) {
            a0.k.b.m activity = this.fragment.u();
            if (activity != null) {
                // findFocus may return null when nothing under this view holds focus.
                l.a.a.a.y0.m.o1.c.d1(activity, view.findFocus());
            }
        }
    }
}
