package app.di;

import android.content.Context;
import android.view.WindowManager;

import java.util.HashSet;

import app.overlay.OverlayPermissionRequester;
import app.prefs.PrefsStore;
import app.theme.NightModeManager;
import app.screen.tracking.ScreenTracker;
import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;
import app.player.usecase.OpenYouTubePlaylistUseCase;
import app.player.usecase.OpenYouTubeVideoUseCase;
import app.player.domain.state.usecase.PlayerControlUseCase;
import app.player.usecase.PlayerHistoryBundle;
import app.player.usecase.PlayerOwner;
import app.player.usecase.PlayerSource;
import app.player.usecase.PlayerWrapper;
import app.youtube.domain.BuildYouTubePlayableVideoUseCase;
import app.youtube.domain.FetchYouTubePlaylistUseCase;
import app.youtube.domain.PlaylistCache;
import app.youtube.domain.PlaylistImporter;
import app.youtube.domain.PlaylistRepository;
import app.youtube.domain.PlaylistScraper;
import app.floating.state.FloatingStateHolder;
import app.floating.state.FloatingWindowController;
import app.player.floating.PipPlayerController;
import app.player.floating.PipStateSwitcher;
import app.player.floating.StickyPlayerView;
import app.player.floating.StickyState;
import app.player.logging.PlayerStateBroadcaster;
import app.player.notification.ForegroundController;
import app.player.screen.ScreenOffPauser;
import app.player.screen.ScreenStateMonitor;
import player.viewmodel.VideoServiceConnector;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import life.dobby.kimchi.playerprocess.android.VideoPlayerService;
import life.dobby.kimchi.playerprocess.services.pref.PlayerActivityPrefs;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;

/**
 * One Koin module body per id. Id 0 holds playback history, id 1 the global player graph, id 2 the
 * graph tied to VideoPlayerService, and id 3 YouTube playlist support. Each call builds bean
 * definitions for the module passed in and returns Unit.
 */
public final class PlayerModuleDefinitions extends Lambda implements Function1 {
    public static final PlayerModuleDefinitions SINGLETON_FACTORY = new PlayerModuleDefinitions(0);
    public static final PlayerModuleDefinitions PLAYER_FACTORY = new PlayerModuleDefinitions(1);
    public static final PlayerModuleDefinitions SERVICE_FACTORY = new PlayerModuleDefinitions(2);
    public static final PlayerModuleDefinitions PREFS_FACTORY = new PlayerModuleDefinitions(3);
    // Selects which module declaration this instance builds
    public final int id;

    /**
     * The id is fixed at construction, and invoke handles only 0 to 3.
     */
    public PlayerModuleDefinitions(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Kind.Single keeps one instance per scope it lives in, while Kind.Factory builds a new
        // instance on every lookup. Below, players, controllers, stores and playlist helpers are
        // singles, and use cases, wrappers, owners and sources are factories.
        Kind factory = Kind.Factory;
        Kind single = Kind.Single;
        int declarationId = id;
        // The branches nest, so the bodies appear in reverse: id 3 comes first in the source, then
        // 2, then 1, and id 0 runs only after every check has been passed.
        if (declarationId != 0) {
            if (declarationId != 1) {
                if (declarationId != 2) {
                    if (declarationId != 3) {
                        // Any id outside 0 to 3 ends here. Throwing null raises a
                        // NullPointerException, so a bad selector fails inside invoke, not in the
                        // constructor.
                        throw null;
                    }
                    // Id 3 declares the YouTube playlist beans, all singles in the module's own
                    // scope: scraper, cache, playable-video builder, repository, importer and
                    // fetch use case. Each type has one shared instance there.
                    Module module = (Module) receiver;
                    Intrinsics.checkNotNullParameter(module, "$receiver");
                    PlaylistScraperDefinition playlistScraperDefinition = PlaylistScraperDefinition.INSTANCE;
                    Options playlistScraperOptions = module.a(false, false);
                    Qualifier playlistScraperScope = module.a;
                    // With no secondary types, each bean is found only under its declared class
                    // and never under an interface it implements. One empty list serves every bean
                    // because it holds nothing.
                    EmptyList secondaryTypes = EmptyList.INSTANCE;
                    BeanDefinition playlistScraperBean = new BeanDefinition<>(playlistScraperScope,
                            Reflection.a(PlaylistScraper.class), null, playlistScraperDefinition, single, secondaryTypes,
                            playlistScraperOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, playlistScraperBean);
                    PlaylistCacheDefinition playlistCacheDefinition = PlaylistCacheDefinition.INSTANCE;
                    Options playlistCacheOptions = module.a(false, false);
                    Qualifier playlistCacheScope = module.a;
                    BeanDefinition playlistCacheBean = new BeanDefinition<>(playlistCacheScope,
                            Reflection.a(PlaylistCache.class), null, playlistCacheDefinition, single, secondaryTypes,
                            playlistCacheOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, playlistCacheBean);
                    BuildYouTubePlayableVideoUseCaseDefinition buildPlayableVideoDefinition = BuildYouTubePlayableVideoUseCaseDefinition.INSTANCE;
                    Options buildPlayableVideoOptions = module.a(false, false);
                    Qualifier buildPlayableVideoScope = module.a;
                    BeanDefinition buildPlayableVideoBean = new BeanDefinition<>(buildPlayableVideoScope,
                            Reflection.a(BuildYouTubePlayableVideoUseCase.class), null, buildPlayableVideoDefinition, single,
                            secondaryTypes, buildPlayableVideoOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, buildPlayableVideoBean);
                    PlaylistRepositoryDefinition playlistRepositoryDefinition = PlaylistRepositoryDefinition.INSTANCE;
                    Options playlistRepositoryOptions = module.a(false, false);
                    Qualifier playlistRepositoryScope = module.a;
                    BeanDefinition playlistRepositoryBean = new BeanDefinition<>(playlistRepositoryScope,
                            Reflection.a(PlaylistRepository.class), null, playlistRepositoryDefinition, single, secondaryTypes,
                            playlistRepositoryOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, playlistRepositoryBean);
                    PlaylistImporterDefinition playlistImporterDefinition = PlaylistImporterDefinition.INSTANCE;
                    Options playlistImporterOptions = module.a(false, false);
                    Qualifier playlistImporterScope = module.a;
                    BeanDefinition playlistImporterBean = new BeanDefinition<>(playlistImporterScope,
                            Reflection.a(PlaylistImporter.class), null, playlistImporterDefinition, single, secondaryTypes,
                            playlistImporterOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, playlistImporterBean);
                    FetchYouTubePlaylistUseCaseDefinition fetchPlaylistDefinition = FetchYouTubePlaylistUseCaseDefinition.INSTANCE;
                    Options fetchPlaylistOptions = module.a(false, false);
                    Qualifier fetchPlaylistScope = module.a;
                    BeanDefinition fetchPlaylistBean = new BeanDefinition<>(fetchPlaylistScope,
                            Reflection.a(FetchYouTubePlaylistUseCase.class), null, fetchPlaylistDefinition, single,
                            secondaryTypes, fetchPlaylistOptions, null, 128);
                    l.a.a.a.y0.m.o1.c.g(module.d, fetchPlaylistBean);
                    return Unit.INSTANCE;
                }
                // Id 2 ties every bean to a TypeQualifier of VideoPlayerService, so these
                // instances belong to a scope keyed by that service class rather than to the root.
                // Singles here live once per such scope instance, not once for the whole process.
                Module module = (Module) receiver;
                Intrinsics.checkNotNullParameter(module, "$receiver");
                TypeQualifier scopeQualifier = new TypeQualifier(Reflection.a(VideoPlayerService.class));
                HashSet definitions = module.d;
                Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
                Intrinsics.checkNotNullParameter(definitions, "definitions");
                WindowManagerDefinition windowManagerDefinition = WindowManagerDefinition.INSTANCE;
                // Every bean in this block gets its own Options with the same flags. A new scoped
                // bean should copy them so it behaves like its neighbours.
                Options windowManagerOptions = new Options(false, false, false, 4);
                EmptyList secondaryTypes = EmptyList.INSTANCE;
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(WindowManager.class), null, windowManagerDefinition,
                                single, secondaryTypes, windowManagerOptions, null, 128));
                // Broadcaster, foreground controller, screen monitor and screen-off pauser are
                // singles per service scope, so everything resolved in that scope shares one
                // instance of each.
                PlayerStateBroadcasterDefinition broadcasterDefinition = PlayerStateBroadcasterDefinition.INSTANCE;
                Options broadcasterOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PlayerStateBroadcaster.class), null,
                                broadcasterDefinition, single, secondaryTypes, broadcasterOptions, null, 128));
                ForegroundControllerDefinition foregroundDefinition = ForegroundControllerDefinition.INSTANCE;
                Options foregroundOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(ForegroundController.class), null,
                                foregroundDefinition, single, secondaryTypes, foregroundOptions, null, 128));
                ScreenStateMonitorDefinition screenMonitorDefinition = ScreenStateMonitorDefinition.INSTANCE;
                Options screenMonitorOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(ScreenStateMonitor.class), null,
                                screenMonitorDefinition, single, secondaryTypes, screenMonitorOptions, null, 128));
                ScreenOffPauserDefinition screenOffPauserDefinition = ScreenOffPauserDefinition.INSTANCE;
                Options screenOffPauserOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(ScreenOffPauser.class), null,
                                screenOffPauserDefinition, single, secondaryTypes, screenOffPauserOptions, null, 128));
                // This Context is registered under the name themedContext. Only lookups that ask
                // for that qualifier get it, and a plain Context lookup does not reach this bean.
                StringQualifier themedContextQualifier = l.a.a.a.y0.m.o1.c.F0("themedContext");
                ThemedContextDefinition themedContextDefinition = ThemedContextDefinition.INSTANCE;
                Options themedContextOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(Context.class), themedContextQualifier,
                                themedContextDefinition, single, secondaryTypes, themedContextOptions, null, 128));
                // Floating window controller, sticky view, floating state, PiP switcher, PiP
                // controller and sticky state follow the same one-per-service-scope rule.
                FloatingWindowControllerDefinition floatingWindowDefinition = FloatingWindowControllerDefinition.INSTANCE;
                Options floatingWindowOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(FloatingWindowController.class), null,
                                floatingWindowDefinition, single, secondaryTypes, floatingWindowOptions, null, 128));
                StickyPlayerViewDefinition stickyPlayerViewDefinition = StickyPlayerViewDefinition.INSTANCE;
                Options stickyPlayerViewOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(StickyPlayerView.class), null,
                                stickyPlayerViewDefinition, single, secondaryTypes, stickyPlayerViewOptions, null, 128));
                FloatingStateHolderDefinition floatingStateDefinition = FloatingStateHolderDefinition.INSTANCE;
                Options floatingStateOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(FloatingStateHolder.class), null,
                                floatingStateDefinition, single, secondaryTypes, floatingStateOptions, null, 128));
                // The PipStateSwitcher bean comes from EmptyCacheDefinition, which builds it with
                // no dependencies.
                EmptyCacheDefinition emptyCacheDefinition = EmptyCacheDefinition.INSTANCE;
                Options pipStateSwitcherOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PipStateSwitcher.class), null,
                                emptyCacheDefinition, single, secondaryTypes, pipStateSwitcherOptions, null, 128));
                PipPlayerControllerDefinition pipControllerDefinition = PipPlayerControllerDefinition.INSTANCE;
                Options pipControllerOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PipPlayerController.class), null,
                                pipControllerDefinition, single, secondaryTypes, pipControllerOptions, null, 128));
                StickyStateDefinition stickyStateDefinition = StickyStateDefinition.INSTANCE;
                Options stickyStateOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(StickyState.class), null,
                                stickyStateDefinition, single, secondaryTypes, stickyStateOptions, null, 128));
                // VideoPlayer is declared again for the service scope, separately from the single
                // built by id 1. PlayerOwner and PlayerSource, which take a VideoPlayer, are
                // declared in this same scope.
                ServiceVideoPlayerDefinition videoPlayerDefinition = ServiceVideoPlayerDefinition.INSTANCE;
                Options videoPlayerOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(VideoPlayer.class), null,
                                videoPlayerDefinition, single, secondaryTypes, videoPlayerOptions, null, 128));
                Module historyModule = PlayerModule.playbackHistoryModule;
                ServiceOpenYouTubePlaylistUseCaseDefinition openPlaylistDefinition = ServiceOpenYouTubePlaylistUseCaseDefinition.INSTANCE;
                Options openPlaylistOptions = new Options(false, false, false, 4);
                // From here on, the use cases, wrapper, owner and source are factories. Each
                // lookup inside the service scope builds a new one over that scope's singles.
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(OpenYouTubePlaylistUseCase.class), null,
                                openPlaylistDefinition, factory, secondaryTypes, openPlaylistOptions, null, 128));
                ServicePlayerHistoryBundleDefinition historyBundleDefinition = ServicePlayerHistoryBundleDefinition.INSTANCE;
                Options historyBundleOptions = new Options(false, false, false, 4);
                BeanDefinition historyBundleBean = new BeanDefinition<>(scopeQualifier,
                        Reflection.a(PlayerHistoryBundle.class), null, historyBundleDefinition, factory, secondaryTypes,
                        historyBundleOptions, null, 128);
                l.a.a.a.y0.m.o1.c.g(definitions, historyBundleBean);
                ServiceOpenYouTubeVideoUseCaseDefinition openVideoDefinition = ServiceOpenYouTubeVideoUseCaseDefinition.INSTANCE;
                Options openVideoOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(OpenYouTubeVideoUseCase.class), null,
                                openVideoDefinition, factory, secondaryTypes, openVideoOptions, null, 128));
                ServicePlayerWrapperDefinition playerWrapperDefinition = ServicePlayerWrapperDefinition.INSTANCE;
                Options playerWrapperOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PlayerWrapper.class), null,
                                playerWrapperDefinition, factory, secondaryTypes, playerWrapperOptions, null, 128));
                ServicePlayerControlUseCaseDefinition playerControlDefinition = ServicePlayerControlUseCaseDefinition.INSTANCE;
                Options playerControlOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PlayerControlUseCase.class), null,
                                playerControlDefinition, factory, secondaryTypes, playerControlOptions, null, 128));
                // PlayerOwner and PlayerSource use the ItemPresenter definitions. Those take the
                // VideoPlayer from whatever scope they are resolved in.
                ItemPresenterDefinition playerOwnerDefinition = ItemPresenterDefinition.INSTANCE;
                Options playerOwnerOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PlayerOwner.class), null,
                                playerOwnerDefinition, factory, secondaryTypes, playerOwnerOptions, null, 128));
                ItemPresenterDefinitionImpl playerSourceDefinition = ItemPresenterDefinitionImpl.INSTANCE;
                Options playerSourceOptions = new Options(false, false, false, 4);
                l.a.a.a.y0.m.o1.c.g(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.a(PlayerSource.class), null,
                                playerSourceDefinition, factory, secondaryTypes, playerSourceOptions, null, 128));
                module.c.add(scopeQualifier);
                return Unit.INSTANCE;
            }
            // Id 1 is the global player graph in the module's own scope. The first seven beans are
            // singles: prefs store, night mode, service connector, overlay requester, screen
            // tracker, activity prefs and the player. The use cases that follow are factories.
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$receiver");
            PrefsStoreDefinition prefsStoreDefinition = PrefsStoreDefinition.INSTANCE;
            Options prefsStoreOptions = module.a(false, false);
            Qualifier prefsStoreScope = module.a;
            EmptyList secondaryTypes = EmptyList.INSTANCE;
            BeanDefinition prefsStoreBean = new BeanDefinition<>(prefsStoreScope, Reflection.a(PrefsStore.class), null,
                    prefsStoreDefinition, single, secondaryTypes, prefsStoreOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, prefsStoreBean);
            NightModeManagerDefinition nightModeDefinition = NightModeManagerDefinition.INSTANCE;
            Options nightModeOptions = module.a(false, false);
            Qualifier nightModeScope = module.a;
            BeanDefinition nightModeBean = new BeanDefinition<>(nightModeScope, Reflection.a(NightModeManager.class), null,
                    nightModeDefinition, single, secondaryTypes, nightModeOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, nightModeBean);
            VideoServiceConnectorDefinition serviceConnectorDefinition = VideoServiceConnectorDefinition.INSTANCE;
            Options serviceConnectorOptions = module.a(false, false);
            Qualifier serviceConnectorScope = module.a;
            BeanDefinition serviceConnectorBean = new BeanDefinition<>(serviceConnectorScope,
                    Reflection.a(VideoServiceConnector.class), null, serviceConnectorDefinition, single, secondaryTypes,
                    serviceConnectorOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, serviceConnectorBean);
            OverlayPermissionRequesterDefinition overlayDefinition = OverlayPermissionRequesterDefinition.INSTANCE;
            Options overlayOptions = module.a(false, false);
            Qualifier overlayScope = module.a;
            BeanDefinition overlayBean = new BeanDefinition<>(overlayScope, Reflection.a(OverlayPermissionRequester.class),
                    null, overlayDefinition, single, secondaryTypes, overlayOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, overlayBean);
            ScreenTrackerDefinition screenTrackerDefinition = ScreenTrackerDefinition.INSTANCE;
            Options screenTrackerOptions = module.a(false, false);
            Qualifier screenTrackerScope = module.a;
            BeanDefinition screenTrackerBean = new BeanDefinition<>(screenTrackerScope, Reflection.a(ScreenTracker.class),
                    null, screenTrackerDefinition, single, secondaryTypes, screenTrackerOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, screenTrackerBean);
            PlayerActivityPrefsDefinition activityPrefsDefinition = PlayerActivityPrefsDefinition.INSTANCE;
            Options activityPrefsOptions = module.a(false, false);
            Qualifier activityPrefsScope = module.a;
            BeanDefinition activityPrefsBean = new BeanDefinition<>(activityPrefsScope,
                    Reflection.a(PlayerActivityPrefs.class), null, activityPrefsDefinition, single, secondaryTypes,
                    activityPrefsOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, activityPrefsBean);
            // This VideoPlayer is the global single, and the service scope declares its own under
            // id 2.
            VideoPlayerDefinition videoPlayerDefinition = VideoPlayerDefinition.INSTANCE;
            Options videoPlayerOptions = module.a(false, false);
            Qualifier videoPlayerScope = module.a;
            BeanDefinition videoPlayerBean = new BeanDefinition<>(videoPlayerScope, Reflection.a(VideoPlayer.class), null,
                    videoPlayerDefinition, single, secondaryTypes, videoPlayerOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, videoPlayerBean);
            Module historyModule = PlayerModule.playbackHistoryModule;
            Intrinsics.checkNotNullParameter(module, "$this$globalVideoPlayerUseCases");
            // These factories mirror the id 2 list type for type and in the same order (playlist,
            // history bundle, video, wrapper, control, owner, source), but they use the
            // non-service definitions. Adding a use case to one list without the other leaves the
            // two graphs out of step.
            OpenYouTubePlaylistUseCaseDefinition openPlaylistDefinition = OpenYouTubePlaylistUseCaseDefinition.INSTANCE;
            Options openPlaylistOptions = module.a(false, false);
            Qualifier openPlaylistScope = module.a;
            BeanDefinition openPlaylistBean = new BeanDefinition<>(openPlaylistScope,
                    Reflection.a(OpenYouTubePlaylistUseCase.class), null, openPlaylistDefinition, factory, secondaryTypes,
                    openPlaylistOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, openPlaylistBean);
            PlayerHistoryBundleDefinition historyBundleDefinition = PlayerHistoryBundleDefinition.INSTANCE;
            Options historyBundleOptions = module.a(false, false);
            Qualifier historyBundleScope = module.a;
            BeanDefinition historyBundleBean = new BeanDefinition<>(historyBundleScope,
                    Reflection.a(PlayerHistoryBundle.class), null, historyBundleDefinition, factory, secondaryTypes,
                    historyBundleOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, historyBundleBean);
            OpenYouTubeVideoUseCaseDefinition openVideoDefinition = OpenYouTubeVideoUseCaseDefinition.INSTANCE;
            Options openVideoOptions = module.a(false, false);
            Qualifier openVideoScope = module.a;
            BeanDefinition openVideoBean = new BeanDefinition<>(openVideoScope, Reflection.a(OpenYouTubeVideoUseCase.class),
                    null, openVideoDefinition, factory, secondaryTypes, openVideoOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, openVideoBean);
            PlayerWrapperDefinition playerWrapperDefinition = PlayerWrapperDefinition.INSTANCE;
            Options playerWrapperOptions = module.a(false, false);
            Qualifier playerWrapperScope = module.a;
            BeanDefinition playerWrapperBean = new BeanDefinition<>(playerWrapperScope, Reflection.a(PlayerWrapper.class),
                    null, playerWrapperDefinition, factory, secondaryTypes, playerWrapperOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, playerWrapperBean);
            PlayerControlUseCaseDefinition playerControlDefinition = PlayerControlUseCaseDefinition.INSTANCE;
            Options playerControlOptions = module.a(false, false);
            Qualifier playerControlScope = module.a;
            BeanDefinition playerControlBean = new BeanDefinition<>(playerControlScope,
                    Reflection.a(PlayerControlUseCase.class), null, playerControlDefinition, factory, secondaryTypes,
                    playerControlOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, playerControlBean);
            PlayerOwnerDefinition playerOwnerDefinition = PlayerOwnerDefinition.INSTANCE;
            Options playerOwnerOptions = module.a(false, false);
            Qualifier playerOwnerScope = module.a;
            BeanDefinition playerOwnerBean = new BeanDefinition<>(playerOwnerScope, Reflection.a(PlayerOwner.class), null,
                    playerOwnerDefinition, factory, secondaryTypes, playerOwnerOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, playerOwnerBean);
            PlayerSourceDefinition playerSourceDefinition = PlayerSourceDefinition.INSTANCE;
            Options playerSourceOptions = module.a(false, false);
            Qualifier playerSourceScope = module.a;
            BeanDefinition playerSourceBean = new BeanDefinition<>(playerSourceScope, Reflection.a(PlayerSource.class),
                    null, playerSourceDefinition, factory, secondaryTypes, playerSourceOptions, null, 128);
            l.a.a.a.y0.m.o1.c.g(module.d, playerSourceBean);
            return Unit.INSTANCE;
        }
        // Id 0 declares only the PlaybackHistoryLogger, as a single in the module's own scope.
        Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        PlaybackHistoryLoggerDefinition historyLoggerDefinition = PlaybackHistoryLoggerDefinition.INSTANCE;
        Options historyLoggerOptions = module.a(false, false);
        Qualifier historyLoggerScope = module.a;
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition historyLoggerBean = new BeanDefinition<>(historyLoggerScope,
                Reflection.a(PlaybackHistoryLogger.class), null, historyLoggerDefinition, single, secondaryTypes,
                historyLoggerOptions, null, 128);
        l.a.a.a.y0.m.o1.c.g(module.d, historyLoggerBean);
        return Unit.INSTANCE;
    }
}
