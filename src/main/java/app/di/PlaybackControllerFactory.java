/*
 * Koin definition that builds an OpenYouTubeVideoUseCase from three dependencies in the calling
 * scope: the VideoPlayer, the PlaybackHistoryLogger and the BuildYouTubePlayableVideoUseCase.
 */
package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubeVideoUseCase;
import app.youtube.domain.BuildYouTubePlayableVideoUseCase;

public final class PlaybackControllerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlaybackControllerFactory INSTANCE = new PlaybackControllerFactory();

    public PlaybackControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The lookups run left to right in constructor order, each by type with no qualifier or
        // parameters; the wiring matches the playlist factory except for the third dependency, and
        // a failed lookup stops construction before the use case exists.
        return new OpenYouTubeVideoUseCase((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackHistoryLogger.class), null, null), (BuildYouTubePlayableVideoUseCase) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BuildYouTubePlayableVideoUseCase.class), null, null));
    }
}
