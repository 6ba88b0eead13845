/*
 * When invoked, fetches the local search fragment's shared view model and asks it to clear the
 * search histories, then returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchLocalFragment;

public final class LocalSearchLoader extends Lambda<Unit> implements Function0<Unit> {
    public final SearchLocalFragment fragment;

    public LocalSearchLoader(SearchLocalFragment searchLocalFragment) {
        super(0);
        this.fragment = searchLocalFragment;
    }

    @Override
    public final Unit invoke() {
        SearchLocalFragment searchLocalFragment = this.fragment;
        int i = SearchLocalFragment.DEFAULT_INDEX;
        // The view model is looked up when invoke runs, not when the loader is built.
        SearchSharedViewModel sharedViewModel = searchLocalFragment.getSharedViewModel();
        // Launches ClearHistoryCoroutine in the view model's scope.
        sharedViewModel.clearHistories();
        return Unit.INSTANCE;
    }
}
