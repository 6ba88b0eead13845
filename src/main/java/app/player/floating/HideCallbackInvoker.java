package app.player.floating;

import l.o;
import l.u.c.k;

/**
 * Calls the owner's onHidden as read at call time, and does nothing while it is unset.
 */
public final class HideCallbackInvoker extends k implements l.u.b.a {

    public final StickyPlayerView owner;

    public HideCallbackInvoker(StickyPlayerView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        l.u.b.a<o> onHidden = owner.onHidden;
        if (onHidden != null) {
            onHidden.invoke();
        }
        return o.a;
    }
}
