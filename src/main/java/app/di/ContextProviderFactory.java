/*
 * Koin definition that builds a VideoPlayerImpl from the Android Context known to Koin and a fresh
 * coroutine scope.
 */
package app.di;

import app.player.VideoPlayerImpl;

public final class ContextProviderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ContextProviderFactory INSTANCE = new ContextProviderFactory();

    public ContextProviderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // MainScope() creates a new scope on the main dispatcher with its own SupervisorJob for
        // each VideoPlayerImpl, so the player's coroutines are not bound to another component's
        // job.
        return new VideoPlayerImpl(org.koin.android.ext.koin.ModuleExtKt.androidContext(it), kotlinx.coroutines.CoroutineScopeKt.MainScope());
    }
}
