/*
 * Builds a PlayerStateBroadcaster for the Context a scope was opened for. It first checks that the
 * scope source is a Context, throwing IllegalStateException otherwise, then resolves the
 * VideoPlayer from the same scope and passes both to the broadcaster.
 */
package app.di;

import android.content.Context;

import app.player.state.VideoPlayer;
import app.player.logging.PlayerStateBroadcaster;

public final class ResourceManagerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ResourceManagerFactory INSTANCE = new ResourceManagerFactory();

    public ResourceManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by a Context
        Object source = scope.get_source();
        // Any non-Context source, null included, becomes null and fails the check below.
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + org.koin.ext.KClassExtKt.getFullName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class)) + " - source is:" + scope.get_source());
        }
        // The player is resolved only after the source check, so a scope with the wrong source
        // fails without creating or fetching the player.
        VideoPlayer controller = (VideoPlayer) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null);
        return new PlayerStateBroadcaster(context, controller);
    }
}
