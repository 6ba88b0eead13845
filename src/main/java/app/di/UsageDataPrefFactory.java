package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.services.pref.UsageDataPref;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition for UsageDataPref. PrefsModuleDefinition registers it as a single, so it is
 * normally built once.
 */
public final class UsageDataPrefFactory extends Lambda implements Function2 {

    public static final UsageDataPrefFactory INSTANCE = new UsageDataPrefFactory();

    public UsageDataPrefFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the receiver scope feeds the constructor; the definition parameters are ignored.
        return new UsageDataPref(org.koin.android.ext.koin.ModuleExtKt.androidContext(receiver));
    }
}
