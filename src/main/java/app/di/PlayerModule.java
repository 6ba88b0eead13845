/*
 * Builds four Koin modules, each from a numbered PlayerModuleDefinitions declaration with both
 * module flags off, and lists them with AppModule.prefsModule so they can be loaded together.
 */
package app.di;

import java.util.List;

import org.koin.core.module.Module;

public final class PlayerModule {
    public static final Module playbackHistoryModule = org.koin.dsl.ModuleKt.module(false, false, PlayerModuleDefinitions.SINGLETON_FACTORY);
    public static final Module youtubeModule = org.koin.dsl.ModuleKt.module(false, false, PlayerModuleDefinitions.PREFS_FACTORY);
    public static final Module videoPlayerServiceModule = org.koin.dsl.ModuleKt.module(false, false, PlayerModuleDefinitions.SERVICE_FACTORY);
    public static final Module videoPlayerModule = org.koin.dsl.ModuleKt.module(false, false, PlayerModuleDefinitions.PLAYER_FACTORY);
    /**
     * VideoPlayer and the use cases appear in two of these modules under different scope
     * qualifiers, so loading them together causes no override clash.
     */
    public static final List<Module> allModules = kotlin.collections.CollectionsKt.listOf(new Module[]{AppModule.prefsModule, PlayerModule.playbackHistoryModule,
            PlayerModule.youtubeModule, PlayerModule.videoPlayerServiceModule, PlayerModule.videoPlayerModule});
}
