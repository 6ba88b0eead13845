package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchWebFragment;

/**
 * When invoked, starts ClearHistoryCoroutine on the shared search view model of the web search
 * fragment.
 */
public final class WebSearchLoader extends Lambda<Unit> implements Function0<Unit> {
    public final SearchWebFragment fragment;

    public WebSearchLoader(SearchWebFragment searchWebFragment) {
        super(0);
        this.fragment = searchWebFragment;
    }

    @Override
    public final Unit invoke() {
        SearchWebFragment searchWebFragment = this.fragment;
        int i = SearchWebFragment.DEFAULT_INDEX;
        SearchSharedViewModel sharedViewModel = searchWebFragment.getSharedViewModel();
        // The view model is read at invoke time, not when the loader is built.
        // Launches ClearHistoryCoroutine in the view model's scope.
        sharedViewModel.clearHistories();
        return Unit.INSTANCE;
    }
}
