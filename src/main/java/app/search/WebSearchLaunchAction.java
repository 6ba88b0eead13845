/*
 * Opens the clear-history dialog over the web search fragment's activity. The dialog gets a toast
 * presenter built from the same fragment and a fresh WebSearchLoader as its action. The histories
 * are cleared only if the dialog runs that loader.
 */
package app.search;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchWebFragment;

/**
 * Asks whether to clear the search history; the confirmed dialog runs a WebSearchLoader for this
 * fragment.
 */
public final class WebSearchLaunchAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchWebFragment fragment;

    public WebSearchLaunchAction(SearchWebFragment searchWebFragment) {
        super(0);
        this.fragment = searchWebFragment;
    }

    @Override
    public final Unit invoke() {
        SearchWebFragment searchWebFragment = this.fragment;
        int i = SearchWebFragment.DEFAULT_INDEX;
        // requireActivity throws when the fragment has no activity, so this action must only run
        // while the fragment is attached.
        FragmentActivity activity = searchWebFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ClearSearchHistoryDialogKt.showClearSearchHistoryDialog(activity, ClearSearchHistoryDialogKt.toastPresenterOf(searchWebFragment), new WebSearchLoader(searchWebFragment));
        return Unit.INSTANCE;
    }
}
