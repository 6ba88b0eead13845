/*
 * Koin definition that assembles an OpenYouTubePlaylistUseCase from three dependencies looked up
 * in the calling scope: the VideoPlayer, the PlaybackHistoryLogger and the
 * FetchYouTubePlaylistUseCase.
 */
package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubePlaylistUseCase;
import app.youtube.domain.FetchYouTubePlaylistUseCase;

public final class ApiClientFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    public ApiClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each dependency is resolved by type with no qualifier or parameters, in constructor
        // order, left to right; if any lookup throws, the use case is not built and the failure
        // propagates out of invoke.
        return new OpenYouTubePlaylistUseCase((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackHistoryLogger.class), null, null), (FetchYouTubePlaylistUseCase) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FetchYouTubePlaylistUseCase.class), null, null));
    }
}
