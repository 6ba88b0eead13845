/*
 * Koin definition that builds a PlayerHistoryBundle from the VideoPlayer and the
 * PlaybackHistoryLogger resolved in the calling scope.
 */
package app.di;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.PlayerHistoryBundle;

public final class PlayerControllerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerControllerFactory INSTANCE = new PlayerControllerFactory();

    public PlayerControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Both dependencies are looked up by type with no qualifier or parameters, in constructor
        // order; the bundle is new on each call while the two dependencies are whatever instances
        // their own definitions supply.
        return new PlayerHistoryBundle((VideoPlayer) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null), (PlaybackHistoryLogger) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackHistoryLogger.class), null, null));
    }
}
