/*
 * Exposes the Koin module that holds the preference singletons declared in PrefsModuleDefinition.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModule {
    /**
     * Both flags are off, so the module is created lazily and does not override existing
     * definitions.
     */
    public static final Module prefsModule = org.koin.dsl.ModuleKt.module(false, false, PrefsModuleDefinition.INSTANCE);
}
