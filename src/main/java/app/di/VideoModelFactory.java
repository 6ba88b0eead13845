package app.di;

import app.player.state.VideoPlayer;
import app.player.screen.ScreenOffPauser;
import app.player.screen.ScreenStateMonitor;

public final class VideoModelFactory extends l.u.c.k implements l.u.b.p {
    public static final VideoModelFactory INSTANCE = new VideoModelFactory();

    public VideoModelFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new ScreenOffPauser. ScreenStateMonitor is requested by class with no
        // qualifier, as is the VideoPlayer.
        return new ScreenOffPauser((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null), (ScreenStateMonitor) it.b(l.u.c.w.a(ScreenStateMonitor.class), null, null));
    }
}
