package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerBinder;

/**
 * Holds no state. Each call wraps the VideoPlayer, requested without a qualifier, in a new
 * PlayerBinder.
 */
public final class NetworkStateFactory extends l.u.c.k implements l.u.b.p {
    public static final NetworkStateFactory INSTANCE = new NetworkStateFactory();

    public NetworkStateFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        return new PlayerBinder((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null));
    }
}
