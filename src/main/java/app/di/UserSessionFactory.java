/*
 * Koin definition that builds a SleepTimerController from the Android Context known to Koin, the
 * SharedPref and the NotificationController.
 */
package app.di;

import app.sleeptimer.SleepTimerController;
import app.notification.NotificationController;
import life.dobby.kimchi.services.pref.SharedPref;

public final class UserSessionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final UserSessionFactory INSTANCE = new UserSessionFactory();

    public UserSessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // NotificationController is requested by type, so when ApiKeyStoreFactory backs that type
        // the sleep timer gets a controller built on the same Android Context; SharedPref is also
        // an unqualified lookup, and a failure in either stops construction.
        return new SleepTimerController(org.koin.android.ext.koin.ModuleExtKt.androidContext(it), (SharedPref) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPref.class), null, null), (NotificationController) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationController.class), null, null));
    }
}
