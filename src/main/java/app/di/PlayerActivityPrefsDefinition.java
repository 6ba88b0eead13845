/*
 * Koin definition for PlayerActivityPrefs, built from the application context only.
 */
package app.di;

import life.dobby.kimchi.playerprocess.services.pref.PlayerActivityPrefs;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the PlayerActivityPrefs store on the app context.
 */
public final class PlayerActivityPrefsDefinition extends Lambda implements Function2 {
    public static final PlayerActivityPrefsDefinition INSTANCE = new PlayerActivityPrefsDefinition();

    public PlayerActivityPrefsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext supplies the Context registered when Koin started, so the prefs store
        // never holds an Activity; resolution fails if none was registered.
        return new PlayerActivityPrefs(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
    }
}
