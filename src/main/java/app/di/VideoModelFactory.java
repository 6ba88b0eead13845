/*
 * Koin definition that builds a ScreenOffPauser from the VideoPlayer and the ScreenStateMonitor
 * resolved in the calling scope.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.screen.ScreenOffPauser;
import app.player.screen.ScreenStateMonitor;

public final class VideoModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final VideoModelFactory INSTANCE = new VideoModelFactory();

    public VideoModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // ScreenStateMonitor is resolved by type, and ContextScopedFactory builds one only in a
        // scope whose source is a Context, so when that definition backs it this pauser can be
        // resolved only inside such a scope.
        return new ScreenOffPauser((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null), (ScreenStateMonitor) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenStateMonitor.class), null, null));
    }
}
