package app.browser.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * Pushes URL-field focus into the view model, then passes the view or its window token to a
 * helper.
 */
public final class UrlFocusChangeListener implements View.OnFocusChangeListener {
    public final BrowserFragment fragment;

    public UrlFocusChangeListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        BrowserFragment browserFragment = this.fragment;
        int i = BrowserFragment.INITIAL_INDEX;
        s.b.b.c viewModel = browserFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // Both j calls run on every focus change, gain or loss: the focus flag first, then results
        // are cleared.
        viewModel.j(new SetBrowserFirstFlag(z));
        s.b.b.c viewModel2 = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel2);
        viewModel2.j(ClearSearchResults.INSTANCE);
        // On gain the view itself is passed; on loss only its window token. Without an activity
        // nothing more happens.
        if (z) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                l.a.a.a.y0.m.o1.c.d1(activity, view);
                return;
            }
            return;
        }
        FragmentActivity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "v");
            l.a.a.a.y0.m.o1.c.m0(activity2, view.getWindowToken());
        }
    }
}
