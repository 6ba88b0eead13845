/*
 * Constructs a SharedPref from the Android context registered with Koin; nothing else is read from
 * the scope.
 */
package app.di;

import life.dobby.kimchi.services.pref.SharedPref;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the SharedPref (Kotpref) store on the app context.
 */
public final class SharedPrefFactory extends Lambda implements Function2 {
    public static final SharedPrefFactory INSTANCE = new SharedPrefFactory();

    public SharedPrefFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Null arguments are rejected before construction.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call makes a new SharedPref object; whether one is shared depends on how the module
        // registers this definition.
        return new SharedPref(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
