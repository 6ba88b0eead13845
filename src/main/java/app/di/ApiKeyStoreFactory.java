/*
 * Builds a NotificationController from the Android Context known to Koin; it needs no other
 * dependency and does not use the definition parameters.
 */
package app.di;

import app.notification.NotificationController;

public final class ApiKeyStoreFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ApiKeyStoreFactory INSTANCE = new ApiKeyStoreFactory();

    public ApiKeyStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        // The receiver and parameter list are null-checked first, so a null from the container
        // fails here rather than inside the controller.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // Each call builds a new NotificationController (the ApiKeyStore binding) around the Context taken from the receiver.
        return new NotificationController(org.koin.android.ext.koin.ModuleExtKt.androidContext(it));
    }
}
