/*
 * Builds a StickyState around the StickyPlayerView resolved from the calling scope, making a new
 * state object each time this Koin definition runs.
 */
package app.di;

import app.player.floating.StickyPlayerView;
import app.player.floating.StickyState;

public final class ConfigSourceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigSourceFactory INSTANCE = new ConfigSourceFactory();

    public ConfigSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // StickyPlayerView is looked up with no qualifier or parameters; the parameter list passed
        // to invoke is null-checked but not forwarded.
        return new StickyState((StickyPlayerView) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StickyPlayerView.class), null, null));
    }
}
