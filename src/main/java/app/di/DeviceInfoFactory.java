/*
 * Koin definition that builds an OverlayPermissionRequester from the Android Context known to
 * Koin.
 */
package app.di;

import app.overlay.OverlayPermissionRequester;

public final class DeviceInfoFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // androidContext looks up the Context registered with Koin rather than reading the scope
        // source, so unlike the scope-source factories this does not check what the scope was
        // opened for.
        return new OverlayPermissionRequester(org.koin.android.ext.koin.ModuleExtKt.androidContext(it));
    }
}
