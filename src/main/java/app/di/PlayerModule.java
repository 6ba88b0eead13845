package app.di;

import java.util.List;

import org.koin.core.module.Module;

public final class PlayerModule {
    /**
     * The selector id, not the field name, fixes what each module declares: playback history uses
     * id 0, youtube id 3, service id 2 and player id 1.
     */
    public static final Module playbackHistoryModule = l.a.a.a.y0.m.o1.c.E0(false, false, PlayerModuleDefinitions.SINGLETON_FACTORY, 3);
    public static final Module youtubeModule = l.a.a.a.y0.m.o1.c.E0(false, false, PlayerModuleDefinitions.PREFS_FACTORY, 3);
    public static final Module videoPlayerServiceModule = l.a.a.a.y0.m.o1.c.E0(false, false, PlayerModuleDefinitions.SERVICE_FACTORY, 3);
    public static final Module videoPlayerModule = l.a.a.a.y0.m.o1.c.E0(false, false, PlayerModuleDefinitions.PLAYER_FACTORY, 3);
    public static final List<Module> allModules = l.q.f.E(new Module[]{AppModules.appModule, PlayerModule.playbackHistoryModule,
            PlayerModule.youtubeModule, PlayerModule.videoPlayerServiceModule, PlayerModule.videoPlayerModule});
}
