/*
 * Koin definition that builds a PlayerLauncher from the Android Context known to Koin, the
 * OverlayPermissionRequester and the PrefsStore.
 */
package app.di;

import app.player.launch.PlayerLauncher;
import app.overlay.OverlayPermissionRequester;
import app.prefs.PrefsStore;

public final class SearchViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory();

    public SearchViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Both lookups are unqualified by-type gets in the calling scope; when DeviceInfoFactory
        // and GlobalPrefsFactory back these types, the launcher receives the requester and store
        // they build, and a failed lookup stops construction.
        return new PlayerLauncher(org.koin.android.ext.koin.ModuleExtKt.androidContext(it), (OverlayPermissionRequester) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OverlayPermissionRequester.class), null, null), (PrefsStore) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null));
    }
}
