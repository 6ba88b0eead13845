/*
 * Connects the search field's text events to the shared search view model. Each text change is
 * pushed as the query. A submit with visible characters logs an event, sets the trimmed query,
 * starts the search, and then notifies the fragment. Both callbacks return true, which tells
 * SearchView the event has been handled.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import life.dobby.kimchi.feats.search.SearchFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment, boolean z2) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Intrinsics.checkNotNullParameter(str, "newText");
        SearchFragment searchFragment = this.fragment;
        // Pushes the text exactly as typed, including blanks; only submit trims it first.
        searchFragment.getSearchViewModel().setQuery(str);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        // For example, "  cat " becomes "cat"; that trimmed text is both stored as the query and
        // searched.
        String obj = StringsKt.trim((CharSequence) str).toString();
        // Submits that are empty once trimmed do nothing: no event, no history, no search.
        if (obj.length() > 0) {
            SearchFragment searchFragment = this.fragment;
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("search_video", null);
                }
            }
            SearchSharedViewModel sharedViewModel = searchFragment.getSearchViewModel();
            // The query is set first, then the search is started with the same trimmed text.
            sharedViewModel.setQuery(obj);
            sharedViewModel.search(obj);
            // The fragment is notified only after the search has been started.
            searchFragment.onSearchSubmitted();
        }
        return true;
    }
}
