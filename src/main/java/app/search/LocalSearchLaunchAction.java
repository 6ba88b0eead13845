/*
 * Opens the clear-history dialog over the local search fragment's activity. The dialog gets a
 * toast presenter built from the same fragment and a fresh LocalSearchLoader as the action to run.
 * Nothing is cleared here; the clearing happens only if the dialog invokes the loader.
 */
package app.search;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.search.SearchLocalFragment;

/**
 * Asks whether to clear the search history; the confirmed dialog runs a LocalSearchLoader for this
 * fragment.
 */
public final class LocalSearchLaunchAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchLocalFragment fragment;

    public LocalSearchLaunchAction(SearchLocalFragment searchLocalFragment) {
        super(0);
        this.fragment = searchLocalFragment;
    }

    @Override
    public final Unit invoke() {
        SearchLocalFragment searchLocalFragment = this.fragment;
        int i = SearchLocalFragment.DEFAULT_INDEX;
        // requireActivity throws when the fragment has no activity, so this action must only run
        // while the fragment is attached.
        FragmentActivity activity = searchLocalFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ClearSearchHistoryDialogKt.showClearSearchHistoryDialog(activity, ClearSearchHistoryDialogKt.toastPresenterOf(searchLocalFragment), new LocalSearchLoader(searchLocalFragment));
        return Unit.INSTANCE;
    }
}
