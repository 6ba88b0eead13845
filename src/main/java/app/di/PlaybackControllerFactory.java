package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubeVideoUseCase;
import app.youtube.domain.BuildYouTubePlayableVideoUseCase;

public final class PlaybackControllerFactory extends l.u.c.k implements l.u.b.p {
    public static final PlaybackControllerFactory INSTANCE = new PlaybackControllerFactory();

    public PlaybackControllerFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The argument order is VideoPlayer, PlaybackHistoryLogger,
        // BuildYouTubePlayableVideoUseCase, the same shape as in ApiClientFactory. None is
        // requested with a qualifier.
        return new OpenYouTubeVideoUseCase((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.b(l.u.c.w.a(PlaybackHistoryLogger.class), null, null), (BuildYouTubePlayableVideoUseCase) it.b(l.u.c.w.a(BuildYouTubePlayableVideoUseCase.class), null, null));
    }
}
