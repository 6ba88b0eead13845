package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.PlayerHistoryBundle;

public final class PlayerControllerFactory extends l.u.c.k implements l.u.b.p {
    public static final PlayerControllerFactory INSTANCE = new PlayerControllerFactory();

    public PlayerControllerFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Both dependencies are requested by class with no qualifier. Each call returns a new
        // PlayerHistoryBundle pairing the VideoPlayer and the PlaybackHistoryLogger.
        return new PlayerHistoryBundle((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.b(l.u.c.w.a(PlaybackHistoryLogger.class), null, null));
    }
}
