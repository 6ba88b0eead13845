package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import player.viewmodel.VideoPlayerProxy;
import player.viewmodel.VideoServiceConnector;

/**
 * The root VideoPlayer: a VideoPlayerProxy over the VideoServiceConnector, which forwards to the player
 * of the bound VideoPlayerService's scope, so the player screen and the service drive one player.
 */
public final class VideoPlayerDefinition extends Lambda implements Function2 {
    public static final VideoPlayerDefinition INSTANCE = new VideoPlayerDefinition();

    public VideoPlayerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new VideoPlayerProxy((VideoServiceConnector) scope.get(Reflection.getOrCreateKotlinClass(VideoServiceConnector.class), null, null));
    }
}
