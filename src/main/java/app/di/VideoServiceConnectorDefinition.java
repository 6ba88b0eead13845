/*
 * Creates a VideoServiceConnector from the Android context registered with Koin, asking the scope
 * for nothing else.
 */
package app.di;

import player.viewmodel.VideoServiceConnector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the VideoServiceConnector on the app context.
 */
public final class VideoServiceConnectorDefinition extends Lambda implements Function2 {
    public static final VideoServiceConnectorDefinition INSTANCE = new VideoServiceConnectorDefinition();

    public VideoServiceConnectorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Null arguments throw before construction.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A new connector per call; whether the app shares one depends on how the module registers
        // this definition.
        return new VideoServiceConnector(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
