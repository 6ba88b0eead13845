package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubePlaylistUseCase;
import app.youtube.domain.FetchYouTubePlaylistUseCase;

public final class ApiClientFactory extends l.u.c.k implements l.u.b.p {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object parameters) {
        f0.b.b.l.b it = (f0.b.b.l.b) receiver;
        f0.b.b.i.a par = (f0.b.b.i.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // This uses the same VideoPlayer and PlaybackHistoryLogger requests as the video use case,
        // plus FetchYouTubePlaylistUseCase. None carries a qualifier.
        return new OpenYouTubePlaylistUseCase((VideoPlayer) it.b(l.u.c.w.a(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.b(l.u.c.w.a(PlaybackHistoryLogger.class), null, null), (FetchYouTubePlaylistUseCase) it.b(l.u.c.w.a(FetchYouTubePlaylistUseCase.class), null, null));
    }
}
