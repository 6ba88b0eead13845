package app.di;

import app.player.floating.StickyPlayerView;
import app.player.floating.StickyState;

/**
 * Holds no state. Each call wraps the StickyPlayerView, requested with no qualifier, in a new
 * StickyState.
 */
public final class ConfigSourceFactory extends l.u.c.k implements l.u.b.p {
    public static final ConfigSourceFactory INSTANCE = new ConfigSourceFactory();

    public ConfigSourceFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        return new StickyState((StickyPlayerView) it.b(l.u.c.w.a(StickyPlayerView.class), null, null));
    }
}
