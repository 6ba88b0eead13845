/*
 * Builds a ScreenStateMonitor for the Context a Koin scope was opened for. It reads the scope
 * source, rejects anything that is not a Context with an IllegalStateException naming the expected
 * type and the actual source, and otherwise passes that Context to the monitor.
 */
package app.di;

import android.content.Context;

import app.player.screen.ScreenStateMonitor;

public final class ContextScopedFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ContextScopedFactory INSTANCE = new ContextScopedFactory();

    public ContextScopedFactory() {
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
        // A source of any other type, or null, is mapped to null here so one check covers both
        // cases.
        Context context = (Context) (!(source instanceof Context) ? null : source);
        if (context == null) {
            throw new IllegalStateException("Can't use Scope source for " + org.koin.ext.KClassExtKt.getFullName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class)) + " - source is:" + scope.get_source());
        }
        return new ScreenStateMonitor(context);
    }
}
