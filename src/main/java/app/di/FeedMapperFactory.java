/*
 * Koin definition that builds a PlayerSource around the VideoPlayer resolved from the calling
 * scope.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerSource;

public final class FeedMapperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FeedMapperFactory INSTANCE = new FeedMapperFactory();

    public FeedMapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call produces a new PlayerSource, while the VideoPlayer it wraps is whatever
        // instance the scope's VideoPlayer definition supplies, possibly shared with other
        // wrappers.
        return new PlayerSource((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
