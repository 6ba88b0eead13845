package app.browser.actions;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * Callback taking one state object; the state is only null-checked, never read.
 */
public final class ReloadStateAction extends Lambda implements Function1 {
    public final BrowserFragment.ViewModelInitializer owner;

    @Override
    public final Object invoke(Object obj) {
        // A null state throws here, before t() runs on owner.val$i.
        Intrinsics.checkParameterIsNotNull((MvRxState) obj, "it");
        ((s.b.b.w) owner.val$i).t();
        return Unit.INSTANCE;
    }

    public ReloadStateAction(BrowserFragment.ViewModelInitializer owner) {
        super(1);
        this.owner = owner;
    }
}
