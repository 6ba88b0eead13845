/*
 * Koin definition lambda that wires an OpenYouTubePlaylistUseCase from three dependencies resolved
 * in the calling scope: the video player, the playback history logger and the playlist fetch use
 * case. Each dependency is found by type with no qualifier or parameters. The arguments are passed
 * in the constructor's order. The definition parameters are checked for null only.
 */
package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubePlaylistUseCase;
import app.youtube.domain.FetchYouTubePlaylistUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class OpenYouTubePlaylistUseCaseFactory extends Lambda implements Function2 {

    /**
     * Shared stateless instance reused for every resolution.
     */
    public static final OpenYouTubePlaylistUseCaseFactory INSTANCE = new OpenYouTubePlaylistUseCaseFactory();

    public OpenYouTubePlaylistUseCaseFactory() {
        // Arity 2 covers the scope and the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three lookups run left to right, player first. If any of the three types has no
        // definition, Koin throws before the use case is constructed.
        return new OpenYouTubePlaylistUseCase((VideoPlayer) receiver.get(
                Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null),
                (PlaybackHistoryLogger) receiver.get(
                        Reflection.getOrCreateKotlinClass(PlaybackHistoryLogger.class),
                        null, null),
                (FetchYouTubePlaylistUseCase) receiver.get(
                        Reflection.getOrCreateKotlinClass(FetchYouTubePlaylistUseCase.class),
                        null, null));
    }
}
