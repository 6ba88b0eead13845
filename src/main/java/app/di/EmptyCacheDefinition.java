/*
 * Koin definition function that builds a PipStateSwitcher with no dependencies;
 * PlayerModuleDefinitions registers it as a single bound to the VideoPlayerService scope, so Koin
 * runs it at most once per scope instance.
 */
package app.di;

import app.player.floating.PipStateSwitcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EmptyCacheDefinition extends Lambda implements Function2 {
    public static final EmptyCacheDefinition INSTANCE = new EmptyCacheDefinition();

    public EmptyCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Both arguments are null-checked, though neither is read.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new PipStateSwitcher();
    }
}
