/*
 * One-argument callback that takes a MvRx state and invalidates the owning fragment.
 */
package app.browser.actions;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class ReloadStateAction extends Lambda implements Function1 {
    public final BrowserFragment owner;

    @Override
    public final Object invoke(Object obj) {
        // A null state throws here, before the fragment is invalidated.
        Intrinsics.checkParameterIsNotNull((MvRxState) obj, "it");
        // The state's contents are not read; any non-null state triggers the same invalidation.
        owner.postInvalidate();
        return Unit.INSTANCE;
    }

    public ReloadStateAction(BrowserFragment owner) {
        super(1);
        this.owner = owner;
    }
}
