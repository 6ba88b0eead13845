/*
 * MvRx state callback that asks the owner's target view to post an invalidate, scheduling a redraw
 * on the UI thread.
 */
package app.home;

import com.airbnb.mvrx.MvRxState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.feats.home.HomeStateProvider;

public final class ClearStateAction extends Lambda implements Function1 {

    public final HomeStateProvider owner;

    public ClearStateAction(HomeStateProvider homeStateProvider) {
        super(1);
        this.owner = homeStateProvider;
    }


    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object object) {
        MvRxState it = (MvRxState) object;
        // Only the state's non-nullness is checked. Its contents do not affect what happens.
        Intrinsics.checkParameterIsNotNull(it, "it");
        ((com.airbnb.mvrx.MvRxView) this.owner.target).postInvalidate();
        return Unit.INSTANCE;
    }
}
