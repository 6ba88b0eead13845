package app.di;

import org.koin.core.module.Module;

public final class AppModule {
    /**
     * Module holding the three preference singletons declared by PrefsModuleDefinition.
     */
    public static final Module prefsModule = l.a.a.a.y0.m.o1.c.E0(false,
            false, PrefsModuleDefinition.INSTANCE, 3);
}
