/*
 * Koin definition that builds a PlayerOwner around the VideoPlayer resolved from the calling
 * scope.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerOwner;

public final class ThumbnailLoaderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ThumbnailLoaderFactory INSTANCE = new ThumbnailLoaderFactory();

    public ThumbnailLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // ServiceScopeFactory asks its scope for a PlayerOwner by type, so when this definition
        // backs that type it is what the ForegroundController receives.
        return new PlayerOwner((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
