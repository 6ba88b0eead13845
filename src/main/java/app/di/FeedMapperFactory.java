package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerSource;

/**
 * Holds no state. Each call wraps the unqualified VideoPlayer in a new PlayerSource.
 */
public final class FeedMapperFactory extends l.u.c.k implements l.u.b.p {
    public static final FeedMapperFactory INSTANCE = new FeedMapperFactory();

    public FeedMapperFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        return new PlayerSource((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null));
    }
}
