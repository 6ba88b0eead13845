/*
 * Koin definition that builds a StoragePermissionChecker for the Activity a scope was opened for.
 * invoke null-checks the scope and parameter list, confirms the scope source is an Activity and
 * throws IllegalStateException otherwise, then wraps that Activity in a new checker on every call.
 */
package app.di;

import android.app.Activity;

import app.storage.StoragePermissionChecker;

public final class ActivityScopeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ActivityScopeFactory INSTANCE = new ActivityScopeFactory();

    public ActivityScopeFactory() {
        // Arity two matches the receiver scope and the parameter list that invoke accepts.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The scope has to be backed by an Activity
        Object source = scope.get_source();
        // A source of any other type, or null, becomes null here, so the single check below
        // rejects both.
        Activity activity = (Activity) (!(source instanceof Activity) ? null : source);
        if (activity == null) {
            throw new IllegalStateException("Can't use Scope source for " + org.koin.ext.KClassExtKt.getFullName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Activity.class)) + " - source is:" + scope.get_source());
        }
        return new StoragePermissionChecker(activity);
    }
}
