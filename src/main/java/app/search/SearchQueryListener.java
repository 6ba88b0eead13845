package app.search;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.search.SearchFragment;

/**
 * Feeds SearchView text into the search view models: every edit updates the query, submits also
 * record history.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment, boolean z2) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Intrinsics.checkNotNullParameter(str, "newText");
        SearchFragment searchFragment = this.fragment;
        SearchFragment.Companion companion = SearchFragment.Companion;
        s.b.b.c viewModel = searchFragment.getViewModel();
        // Pushes the text exactly as typed, including blanks; only submit passes it through V
        // first.
        viewModel.j(new UpdateQueryReducer(str));
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        String obj = l.z.g.V(str).toString();
        // Submits whose V result is empty do nothing: no event, no history, no search.
        if (obj.length() > 0) {
            SearchFragment searchFragment = this.fragment;
            SearchFragment.Companion companion = SearchFragment.Companion;
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.analytics;
                if (analytics != null) {
                    analytics.a_4.d(null, "search_video", null, false, true, null);
                }
            }
            // Order matters: the query is set first, then the submit is recorded, added to
            // history, run, and the fragment told.
            s.b.b.c viewModel = searchFragment.getViewModel();
            viewModel.j(new UpdateQueryReducer(obj));
            SearchSharedViewModel sharedViewModel = searchFragment.getViewModel();
            sharedViewModel.j(new SubmitQueryReducer(obj));
            sharedViewModel.searchHistory.add(obj);
            l.a.a.a.y0.m.o1.c.z0(a0.h.b.e.F(sharedViewModel), null, null, new SearchSubmitCoroutine(sharedViewModel, obj, null), 3, null);
            searchFragment.onSearchSubmitted();
        }
        return true;
    }
}
