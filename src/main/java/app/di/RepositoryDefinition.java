/*
 * Koin definition function that builds a ScreenTracker from the Android context;
 * PlayerModuleDefinitions registers it as a root-scope single, so Koin builds one tracker per Koin
 * instance.
 */
package app.di;

import app.screen.tracking.ScreenTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext fetches the Context given when Koin was started, and throws if none was
        // given.
        return new ScreenTracker(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
