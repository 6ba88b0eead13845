/*
 * Koin definition that builds an AdBanner when the scope resolves it.
 */
package app.di;

import app.ads.AdBanner;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the AdBanner single on the app context, with a main-thread scope of its own.
 */
public final class AdBannerFactory extends Lambda implements Function2 {
    public static final AdBannerFactory INSTANCE = new AdBannerFactory();

    public AdBannerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // MainScope() pairs a SupervisorJob with the main dispatcher, and each call creates a new
        // scope that only the returned AdBanner holds, so cancelling it is left to that banner or
        // its owner. androidContext fails if Koin was started without an Android context.
        return new AdBanner(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), CoroutineScopeKt.MainScope());
    }
}
