package app.di;

import app.player.state.VideoPlayer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The VideoPlayer of a VideoPlayerService scope is the root VideoPlayer single: the service and the
 * screens drive one player.
 */
public final class ServiceVideoPlayerDefinition extends Lambda implements Function2 {
    public static final ServiceVideoPlayerDefinition INSTANCE = new ServiceVideoPlayerDefinition();

    public ServiceVideoPlayerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return scope.getKoin().get(Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null);
    }
}
