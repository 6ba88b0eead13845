/*
 * Koin definition that builds a PlayerBinder around the VideoPlayer resolved from the calling
 * scope.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerBinder;

public final class NetworkStateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NetworkStateFactory INSTANCE = new NetworkStateFactory();

    public NetworkStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The VideoPlayer lookup carries no qualifier or parameters; the parameter list given to
        // invoke is only null-checked and never passed on, so callers cannot customise the binder
        // through it.
        return new PlayerBinder((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
