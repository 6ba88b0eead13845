package app.browser.actions;

import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;
import life.dobby.kimchi.widgets.FadeProgressBar;

/**
 * Applies a loading flag and a progress value to the progress bar.
 */
public final class ProgressBarUpdater extends Lambda implements Function2 {
    public final BrowserFragment fragment;

    public ProgressBarUpdater(BrowserFragment browserFragment) {
        super(2);
        this.fragment = browserFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int intValue = ((Number) obj2).intValue();
        // 0 makes the bar visible while loading; 4 hides it but keeps its layout space.
        FadeProgressBar.setVisibilityFaded$default(BrowserFragment.getBinding(this.fragment).progressBar, booleanValue ? 0 : 4, 0L, 0L, 6);
        // Progress is written only while loading, so a hidden bar keeps its last value.
        if (booleanValue) {
            ProgressBar progressBar = BrowserFragment.getBinding(this.fragment).progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setProgress(intValue);
        }
        return Unit.INSTANCE;
    }
}
