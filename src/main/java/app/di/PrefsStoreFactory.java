/*
 * Koin definition that builds a NightModeManager around the PrefsStore resolved from the calling
 * scope.
 */
package app.di;

import app.prefs.PrefsStore;
import app.theme.NightModeManager;

public final class PrefsStoreFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PrefsStoreFactory INSTANCE = new PrefsStoreFactory();

    public PrefsStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The PrefsStore comes from the same unqualified lookup that ThemeContextFactory uses, so
        // both read preferences through whatever store that definition supplies.
        return new NightModeManager((PrefsStore) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null));
    }
}
