/*
 * Zero-argument callback that asks the home fragment's view model to reload the watch histories.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.feats.home.HomeFragment;

import java.util.Objects;

public final class FetchHomeAction extends Lambda implements Function0 {

    public final HomeFragment fragment;

    public FetchHomeAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.REQUEST_NONE;
        HomeViewModel viewModel = homeFragment.getViewModel();
        // A null view model throws NullPointerException here instead of silently skipping the
        // refresh.
        Objects.requireNonNull(viewModel);
        // The reload goes through the view model, and the fragment picks up the result from state.
        viewModel.refreshWatchHistories();
        return Unit.INSTANCE;
    }
}
