/*
 * Two-argument callback, taking the loading flag and progress, that drives the fragment's loading
 * bar. It fades the bar in or out and sets its progress.
 */
package app.browser.actions;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;
import life.dobby.kimchi.widgets.FadeProgressBar;

public final class ProgressBarUpdater extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final BrowserFragment fragment;

    public ProgressBarUpdater(BrowserFragment browserFragment) {
        // Arity 2, matching Function2.
        super(2);
        this.fragment = browserFragment;
    }

    @Override
    public final Unit invoke(Boolean obj, Integer obj2) {
        boolean booleanValue = obj.booleanValue();
        int intValue = obj2.intValue();
        // Visible while loading; INVISIBLE hides it but keeps its layout space.
        BrowserFragment.getBinding(this.fragment).loadingBar.setVisibilityFaded(booleanValue ? View.VISIBLE : View.INVISIBLE, 250L, 0L);
        // Progress is applied only while loading. When loading stops, the bar fades out keeping
        // its last value; for example, (false, 100) changes visibility only.
        if (booleanValue) {
            ProgressBar progressBar = BrowserFragment.getBinding(this.fragment).loadingBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setProgress(intValue);
        }
        return Unit.INSTANCE;
    }
}
