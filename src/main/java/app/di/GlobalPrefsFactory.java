/*
 * Builds a PrefsStore from the Android Context known to Koin and that Context's default
 * SharedPreferences.
 */
package app.di;

import app.prefs.PrefsStore;

public final class GlobalPrefsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final GlobalPrefsFactory INSTANCE = new GlobalPrefsFactory();

    public GlobalPrefsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // androidContext is called twice, once for the store itself and once to obtain the default
        // preferences file that PreferenceManager keeps for the package.
        return new PrefsStore(org.koin.android.ext.koin.ModuleExtKt.androidContext(it), android.preference.PreferenceManager.getDefaultSharedPreferences(org.koin.android.ext.koin.ModuleExtKt.androidContext(it)));
    }
}
