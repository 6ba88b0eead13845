/*
 * Zero-argument callback that forwards to the owning sticky view's onHidden hook. The hook is read
 * when the callback runs, so a hook set later is still reached, and a null hook is skipped.
 */
package app.player.floating;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HideCallbackInvoker extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

    public final StickyPlayerView owner;

    public HideCallbackInvoker(StickyPlayerView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        kotlin.jvm.functions.Function0<Unit> onHidden = owner.onHidden;
        if (onHidden != null) {
            onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
