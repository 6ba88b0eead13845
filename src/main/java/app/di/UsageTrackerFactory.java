/*
 * Koin definition that builds a BannerEligibility around the UsageDataPref resolved from the
 * calling scope.
 */
package app.di;

import app.usage.BannerEligibility;
import life.dobby.kimchi.services.pref.UsageDataPref;

public final class UsageTrackerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final UsageTrackerFactory INSTANCE = new UsageTrackerFactory();

    public UsageTrackerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // UsageDataPref is resolved by type with no qualifier or parameters, and a new
        // BannerEligibility is made each time this factory runs; the invoke parameters are only
        // null-checked.
        return new BannerEligibility((UsageDataPref) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UsageDataPref.class), null, null));
    }
}
