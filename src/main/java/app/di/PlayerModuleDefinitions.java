/*
 * Fills Koin modules with bean definitions, one body per id, which Koin runs when it builds the
 * module this object declares. Each step pairs a definition function with a bound class, a kind
 * and a scope qualifier in a BeanDefinition, then adds it to the module's definition set. Id 0
 * declares the playback history logger, id 1 root-scope singles and per-lookup use case factories,
 * id 2 a similar graph bound to the VideoPlayerService scope, and id 3 the playlist and YouTube
 * singles. PlayerOwner and PlayerSource exist in both scopes, so each picks up the VideoPlayer of
 * the scope it is looked up from.
 */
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
import app.player.usecase.PlayerBinder;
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
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;

/**
 * One class serves all four module bodies: the id passed to the constructor selects the branch of
 * invoke, so the four instances below differ only in that number.
 */
public final class PlayerModuleDefinitions extends Lambda implements Function1 {
    /**
     * Id 0, given to PlayerModule.playbackHistoryModule: declares only PlaybackHistoryLogger.
     */
    public static final PlayerModuleDefinitions SINGLETON_FACTORY = new PlayerModuleDefinitions(0);
    /**
     * Id 1, given to PlayerModule.videoPlayerModule: root-scope singles plus the use case
     * factories.
     */
    public static final PlayerModuleDefinitions PLAYER_FACTORY = new PlayerModuleDefinitions(1);
    /**
     * Id 2, given to PlayerModule.videoPlayerServiceModule: the graph bound to the
     * VideoPlayerService scope.
     */
    public static final PlayerModuleDefinitions SERVICE_FACTORY = new PlayerModuleDefinitions(2);
    /**
     * Id 3, given to PlayerModule.youtubeModule: the playlist and YouTube singles.
     */
    public static final PlayerModuleDefinitions PREFS_FACTORY = new PlayerModuleDefinitions(3);
    // Selects which module declaration this instance builds
    public final int id;

    /**
     * The id is fixed here, and invoke has a body only for 0, 1, 2 and 3.
     */
    public PlayerModuleDefinitions(int id) {
        // Arity 1, because Koin calls the declaration with the Module being built as its only
        // argument.
        super(1);
        this.id = id;
    }

    /**
     * Casts the receiver to the Module being declared, adds this id's BeanDefinitions to its set
     * and returns Unit. Nothing is instantiated here, because each definition function runs only
     * when Koin later resolves its type.
     */
    @Override
    public final Object invoke(Object receiver) {
        // Factory kind makes Koin run the definition function on every lookup, so no two callers
        // share the instance.
        Kind factory = Kind.Factory;
        // Single kind keeps the first instance built in the scope that owns the definition: one
        // per Koin instance for root beans, and one per opened scope for VideoPlayerService beans.
        Kind single = Kind.Single;
        int declarationId = id;
        // The nested tests send ids 1, 2 and 3 to their blocks; id 0 fails none of them and
        // reaches the last block.
        if (declarationId != 0) {
            if (declarationId != 1) {
                if (declarationId != 2) {
                    if (declarationId != 3) {
                        // Any other id ends here: throwing null raises a NullPointerException, so
                        // the module gets no definitions.
                        throw null;
                    }
                    // Id 3 block: six root-scope singles for the playlist and YouTube types.
                    Module module = (Module) receiver;
                    Intrinsics.checkNotNullParameter(module, "$receiver");
                    PlaylistScraperDefinition playlistScraperDefinition = PlaylistScraperDefinition.INSTANCE;
                    // makeOptions merges these false flags with the module's own, which
                    // PlayerModule also sets to false, so the bean is built lazily and cannot
                    // override another.
                    Options playlistScraperOptions = module.makeOptions(false, false);
                    // The root scope qualifier makes the bean resolvable from the root scope
                    // rather than from one opened scope.
                    Qualifier playlistScraperScope = module.getRootScope();
                    // With no secondary types, each bean matches only its own class; this one
                    // empty list is shared by every definition in the block.
                    EmptyList secondaryTypes = EmptyList.INSTANCE;
                    // Arguments in order: scope qualifier, bound class, name qualifier (none),
                    // definition function, kind, secondary types, options and an empty property
                    // set.
                    BeanDefinition playlistScraperBean = new BeanDefinition<>(playlistScraperScope,
                            Reflection.getOrCreateKotlinClass(PlaylistScraper.class), null, playlistScraperDefinition, single, secondaryTypes,
                            playlistScraperOptions, new Properties());
                    // Adds the bean to the module's set, where Koin tells definitions apart by
                    // class, name qualifier and scope qualifier.
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playlistScraperBean);
                    // PlaylistCache is a single like the scraper, so all users share one cache per
                    // Koin instance.
                    PlaylistCacheDefinition playlistCacheDefinition = PlaylistCacheDefinition.INSTANCE;
                    Options playlistCacheOptions = module.makeOptions(false, false);
                    Qualifier playlistCacheScope = module.getRootScope();
                    BeanDefinition playlistCacheBean = new BeanDefinition<>(playlistCacheScope,
                            Reflection.getOrCreateKotlinClass(PlaylistCache.class), null, playlistCacheDefinition, single, secondaryTypes,
                            playlistCacheOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playlistCacheBean);
                    // Unlike the open-video use cases in the other blocks, this YouTube use case
                    // is a single, so one instance serves every caller.
                    BuildYouTubePlayableVideoUseCaseDefinition buildPlayableVideoDefinition = BuildYouTubePlayableVideoUseCaseDefinition.INSTANCE;
                    Options buildPlayableVideoOptions = module.makeOptions(false, false);
                    Qualifier buildPlayableVideoScope = module.getRootScope();
                    BeanDefinition buildPlayableVideoBean = new BeanDefinition<>(buildPlayableVideoScope,
                            Reflection.getOrCreateKotlinClass(BuildYouTubePlayableVideoUseCase.class), null, buildPlayableVideoDefinition, single,
                            secondaryTypes, buildPlayableVideoOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), buildPlayableVideoBean);
                    // PlaylistRepository and PlaylistImporter follow the same pattern: root scope,
                    // single kind and no name qualifier.
                    PlaylistRepositoryDefinition playlistRepositoryDefinition = PlaylistRepositoryDefinition.INSTANCE;
                    Options playlistRepositoryOptions = module.makeOptions(false, false);
                    Qualifier playlistRepositoryScope = module.getRootScope();
                    BeanDefinition playlistRepositoryBean = new BeanDefinition<>(playlistRepositoryScope,
                            Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, playlistRepositoryDefinition, single, secondaryTypes,
                            playlistRepositoryOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playlistRepositoryBean);
                    PlaylistImporterDefinition playlistImporterDefinition = PlaylistImporterDefinition.INSTANCE;
                    Options playlistImporterOptions = module.makeOptions(false, false);
                    Qualifier playlistImporterScope = module.getRootScope();
                    BeanDefinition playlistImporterBean = new BeanDefinition<>(playlistImporterScope,
                            Reflection.getOrCreateKotlinClass(PlaylistImporter.class), null, playlistImporterDefinition, single, secondaryTypes,
                            playlistImporterOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playlistImporterBean);
                    // FetchYouTubePlaylistUseCase is also a single, built on its first lookup.
                    FetchYouTubePlaylistUseCaseDefinition fetchPlaylistDefinition = FetchYouTubePlaylistUseCaseDefinition.INSTANCE;
                    Options fetchPlaylistOptions = module.makeOptions(false, false);
                    Qualifier fetchPlaylistScope = module.getRootScope();
                    BeanDefinition fetchPlaylistBean = new BeanDefinition<>(fetchPlaylistScope,
                            Reflection.getOrCreateKotlinClass(FetchYouTubePlaylistUseCase.class), null, fetchPlaylistDefinition, single,
                            secondaryTypes, fetchPlaylistOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), fetchPlaylistBean);
                    // The return value is Unit; the work of this branch is the definitions added
                    // to the module.
                    return Unit.INSTANCE;
                }
                // Id 2 block: every bean carries the VideoPlayerService type qualifier, so it is
                // found only through a scope opened for that qualifier, and its singles live as
                // long as that scope.
                Module module = (Module) receiver;
                Intrinsics.checkNotNullParameter(module, "$receiver");
                // This qualifier object is reused for every definition below and for the scope
                // registration at the end.
                TypeQualifier scopeQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(VideoPlayerService.class));
                // Scoped beans go into the same set as root beans; only their scope qualifier
                // separates them.
                HashSet definitions = module.getDefinitions();
                // These are the scope builder's argument checks; both values were obtained just
                // above.
                Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
                Intrinsics.checkNotNullParameter(definitions, "definitions");
                WindowManagerProvider windowManagerDefinition = WindowManagerProvider.INSTANCE;
                // Options are built directly rather than through makeOptions, so the module's own
                // flags do not reach scoped beans; all three flags are off.
                Options windowManagerOptions = new Options(false, false, false);
                // The empty secondary-type list is shared by every bean in this block.
                EmptyList secondaryTypes = EmptyList.INSTANCE;
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(WindowManager.class), null, windowManagerDefinition,
                                single, secondaryTypes, windowManagerOptions, new Properties()));
                // The bound class decides what is declared, not the definition's name:
                // ResourceManagerFactory supplies PlayerStateBroadcaster.
                ResourceManagerFactory broadcasterDefinition = ResourceManagerFactory.INSTANCE;
                Options broadcasterOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerStateBroadcaster.class), null,
                                broadcasterDefinition, single, secondaryTypes, broadcasterOptions, new Properties()));
                // ServiceScopeFactory supplies ForegroundController, one per service scope.
                ServiceScopeFactory foregroundDefinition = ServiceScopeFactory.INSTANCE;
                Options foregroundOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ForegroundController.class), null,
                                foregroundDefinition, single, secondaryTypes, foregroundOptions, new Properties()));
                // ContextScopedFactory supplies ScreenStateMonitor and VideoModelFactory supplies
                // ScreenOffPauser, each built once per scope.
                ContextScopedFactory screenMonitorDefinition = ContextScopedFactory.INSTANCE;
                Options screenMonitorOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ScreenStateMonitor.class), null,
                                screenMonitorDefinition, single, secondaryTypes, screenMonitorOptions, new Properties()));
                VideoModelFactory screenOffPauserDefinition = VideoModelFactory.INSTANCE;
                Options screenOffPauserOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ScreenOffPauser.class), null,
                                screenOffPauserDefinition, single, secondaryTypes, screenOffPauserOptions, new Properties()));
                // The themed Context is the only named bean here: a lookup must pass
                // named("themedContext") to get it, and a plain Context lookup does not match it.
                StringQualifier themedContextQualifier = org.koin.core.qualifier.QualifierKt.named("themedContext");
                ThemeContextFactory themedContextDefinition = ThemeContextFactory.INSTANCE;
                Options themedContextOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(Context.class), themedContextQualifier,
                                themedContextDefinition, single, secondaryTypes, themedContextOptions, new Properties()));
                // FloatingWindowController, StickyPlayerView and FloatingStateHolder follow as
                // scoped singles.
                FloatingWindowControllerDefinition floatingWindowDefinition = FloatingWindowControllerDefinition.INSTANCE;
                Options floatingWindowOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FloatingWindowController.class), null,
                                floatingWindowDefinition, single, secondaryTypes, floatingWindowOptions, new Properties()));
                StickyPlayerViewDefinition stickyPlayerViewDefinition = StickyPlayerViewDefinition.INSTANCE;
                Options stickyPlayerViewOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StickyPlayerView.class), null,
                                stickyPlayerViewDefinition, single, secondaryTypes, stickyPlayerViewOptions, new Properties()));
                FloatingStateHolderDefinition floatingStateDefinition = FloatingStateHolderDefinition.INSTANCE;
                Options floatingStateOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FloatingStateHolder.class), null,
                                floatingStateDefinition, single, secondaryTypes, floatingStateOptions, new Properties()));
                // EmptyCacheDefinition supplies PipStateSwitcher.
                EmptyCacheDefinition emptyCacheDefinition = EmptyCacheDefinition.INSTANCE;
                Options pipStateSwitcherOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PipStateSwitcher.class), null,
                                emptyCacheDefinition, single, secondaryTypes, pipStateSwitcherOptions, new Properties()));
                // OverlayThemeFactory supplies PipPlayerController and ConfigSourceFactory
                // supplies StickyState.
                OverlayThemeFactory pipControllerDefinition = OverlayThemeFactory.INSTANCE;
                Options pipControllerOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PipPlayerController.class), null,
                                pipControllerDefinition, single, secondaryTypes, pipControllerOptions, new Properties()));
                ConfigSourceFactory stickyStateDefinition = ConfigSourceFactory.INSTANCE;
                Options stickyStateOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StickyState.class), null,
                                stickyStateDefinition, single, secondaryTypes, stickyStateOptions, new Properties()));
                // A second VideoPlayer, bound to this scope. Lookups through a service scope find
                // it before the root VideoPlayer of the id 1 block, so service-scope code and root
                // code get different players.
                ContextProviderFactory videoPlayerDefinition = ContextProviderFactory.INSTANCE;
                Options videoPlayerOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(VideoPlayer.class), null,
                                videoPlayerDefinition, single, secondaryTypes, videoPlayerOptions, new Properties()));
                Module historyModule = PlayerModule.playbackHistoryModule;
                // From here the block repeats the seven use case factories of the id 1 block, now
                // under the service qualifier.
                OpenYouTubePlaylistUseCaseFactory openPlaylistDefinition = OpenYouTubePlaylistUseCaseFactory.INSTANCE;
                Options openPlaylistOptions = new Options(false, false, false);
                // Factory kind: every resolution runs the definition again, so each caller gets
                // its own use case.
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(OpenYouTubePlaylistUseCase.class), null,
                                openPlaylistDefinition, factory, secondaryTypes, openPlaylistOptions, new Properties()));
                // PlayerControllerFactory supplies PlayerHistoryBundle.
                PlayerControllerFactory historyBundleDefinition = PlayerControllerFactory.INSTANCE;
                Options historyBundleOptions = new Options(false, false, false);
                BeanDefinition historyBundleBean = new BeanDefinition<>(scopeQualifier,
                        Reflection.getOrCreateKotlinClass(PlayerHistoryBundle.class), null, historyBundleDefinition, factory, secondaryTypes,
                        historyBundleOptions, new Properties());
                org.koin.core.module.ModuleKt.addDefinition(definitions, historyBundleBean);
                // OpenYouTubeVideoUseCaseFactory, PlayerWrapperFactory and PlayerBinderFactory
                // supply the next three factories.
                OpenYouTubeVideoUseCaseFactory openVideoDefinition = OpenYouTubeVideoUseCaseFactory.INSTANCE;
                Options openVideoOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(OpenYouTubeVideoUseCase.class), null,
                                openVideoDefinition, factory, secondaryTypes, openVideoOptions, new Properties()));
                PlayerWrapperFactory playerWrapperDefinition = PlayerWrapperFactory.INSTANCE;
                Options playerWrapperOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerWrapper.class), null,
                                playerWrapperDefinition, factory, secondaryTypes, playerWrapperOptions, new Properties()));
                PlayerBinderFactory playerControlDefinition = PlayerBinderFactory.INSTANCE;
                Options playerControlOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerBinder.class), null,
                                playerControlDefinition, factory, secondaryTypes, playerControlOptions, new Properties()));
                // PlayerOwner and PlayerSource built here wrap the VideoPlayer resolved through
                // the service scope, which is that scope's own player.
                ItemPresenterDefinition playerOwnerDefinition = ItemPresenterDefinition.INSTANCE;
                Options playerOwnerOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerOwner.class), null,
                                playerOwnerDefinition, factory, secondaryTypes, playerOwnerOptions, new Properties()));
                ItemPresenterDefinitionImpl playerSourceDefinition = ItemPresenterDefinitionImpl.INSTANCE;
                Options playerSourceOptions = new Options(false, false, false);
                org.koin.core.module.ModuleKt.addDefinition(definitions,
                        new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerSource.class), null,
                                playerSourceDefinition, factory, secondaryTypes, playerSourceOptions, new Properties()));
                // Records the qualifier among the module's scopes, so loading the module also
                // declares the VideoPlayerService scope that the beans above are bound to.
                module.getScopes().add(scopeQualifier);
                return Unit.INSTANCE;
            }
            // Id 1 block: seven root-scope singles, then seven root-scope use case factories.
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$receiver");
            GlobalPrefsFactory prefsStoreDefinition = GlobalPrefsFactory.INSTANCE;
            // Options are merged with the module's own flags, which are both false from
            // PlayerModule.
            Options prefsStoreOptions = module.makeOptions(false, false);
            Qualifier prefsStoreScope = module.getRootScope();
            EmptyList secondaryTypes = EmptyList.INSTANCE;
            // GlobalPrefsFactory supplies PrefsStore.
            BeanDefinition prefsStoreBean = new BeanDefinition<>(prefsStoreScope, Reflection.getOrCreateKotlinClass(PrefsStore.class), null,
                    prefsStoreDefinition, single, secondaryTypes, prefsStoreOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), prefsStoreBean);
            // PrefsStoreFactory supplies NightModeManager.
            PrefsStoreFactory nightModeDefinition = PrefsStoreFactory.INSTANCE;
            Options nightModeOptions = module.makeOptions(false, false);
            Qualifier nightModeScope = module.getRootScope();
            BeanDefinition nightModeBean = new BeanDefinition<>(nightModeScope, Reflection.getOrCreateKotlinClass(NightModeManager.class), null,
                    nightModeDefinition, single, secondaryTypes, nightModeOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), nightModeBean);
            // VideoServiceConnectorDefinition supplies VideoServiceConnector, one per Koin
            // instance.
            VideoServiceConnectorDefinition serviceConnectorDefinition = VideoServiceConnectorDefinition.INSTANCE;
            Options serviceConnectorOptions = module.makeOptions(false, false);
            Qualifier serviceConnectorScope = module.getRootScope();
            BeanDefinition serviceConnectorBean = new BeanDefinition<>(serviceConnectorScope,
                    Reflection.getOrCreateKotlinClass(VideoServiceConnector.class), null, serviceConnectorDefinition, single, secondaryTypes,
                    serviceConnectorOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), serviceConnectorBean);
            // DeviceInfoFactory supplies OverlayPermissionRequester and RepositoryDefinition
            // supplies ScreenTracker.
            DeviceInfoFactory overlayDefinition = DeviceInfoFactory.INSTANCE;
            Options overlayOptions = module.makeOptions(false, false);
            Qualifier overlayScope = module.getRootScope();
            BeanDefinition overlayBean = new BeanDefinition<>(overlayScope, Reflection.getOrCreateKotlinClass(OverlayPermissionRequester.class),
                    null, overlayDefinition, single, secondaryTypes, overlayOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), overlayBean);
            RepositoryDefinition screenTrackerDefinition = RepositoryDefinition.INSTANCE;
            Options screenTrackerOptions = module.makeOptions(false, false);
            Qualifier screenTrackerScope = module.getRootScope();
            BeanDefinition screenTrackerBean = new BeanDefinition<>(screenTrackerScope, Reflection.getOrCreateKotlinClass(ScreenTracker.class),
                    null, screenTrackerDefinition, single, secondaryTypes, screenTrackerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), screenTrackerBean);
            // PlayerActivityPrefsDefinition supplies PlayerActivityPrefs.
            PlayerActivityPrefsDefinition activityPrefsDefinition = PlayerActivityPrefsDefinition.INSTANCE;
            Options activityPrefsOptions = module.makeOptions(false, false);
            Qualifier activityPrefsScope = module.getRootScope();
            BeanDefinition activityPrefsBean = new BeanDefinition<>(activityPrefsScope,
                    Reflection.getOrCreateKotlinClass(PlayerActivityPrefs.class), null, activityPrefsDefinition, single, secondaryTypes,
                    activityPrefsOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), activityPrefsBean);
            // The root VideoPlayer: the factories below receive it when they are looked up outside
            // a VideoPlayerService scope.
            VideoPlayerDefinition videoPlayerDefinition = VideoPlayerDefinition.INSTANCE;
            Options videoPlayerOptions = module.makeOptions(false, false);
            Qualifier videoPlayerScope = module.getRootScope();
            BeanDefinition videoPlayerBean = new BeanDefinition<>(videoPlayerScope, Reflection.getOrCreateKotlinClass(VideoPlayer.class), null,
                    videoPlayerDefinition, single, secondaryTypes, videoPlayerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), videoPlayerBean);
            Module historyModule = PlayerModule.playbackHistoryModule;
            // A second null check on module, which was already checked at the start of this
            // branch.
            Intrinsics.checkNotNullParameter(module, "$this$globalVideoPlayerUseCases");
            // The same seven factories as the service block, in the same order, but bound to the
            // root scope; the different scope qualifiers keep the two sets apart.
            OpenYouTubePlaylistUseCaseFactory openPlaylistDefinition = OpenYouTubePlaylistUseCaseFactory.INSTANCE;
            Options openPlaylistOptions = module.makeOptions(false, false);
            Qualifier openPlaylistScope = module.getRootScope();
            BeanDefinition openPlaylistBean = new BeanDefinition<>(openPlaylistScope,
                    Reflection.getOrCreateKotlinClass(OpenYouTubePlaylistUseCase.class), null, openPlaylistDefinition, factory, secondaryTypes,
                    openPlaylistOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), openPlaylistBean);
            PlayerControllerFactory historyBundleDefinition = PlayerControllerFactory.INSTANCE;
            Options historyBundleOptions = module.makeOptions(false, false);
            Qualifier historyBundleScope = module.getRootScope();
            BeanDefinition historyBundleBean = new BeanDefinition<>(historyBundleScope,
                    Reflection.getOrCreateKotlinClass(PlayerHistoryBundle.class), null, historyBundleDefinition, factory, secondaryTypes,
                    historyBundleOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), historyBundleBean);
            // Each factory re-runs its definition on every lookup, so a PlayerWrapper or
            // PlayerBinder is never shared between callers.
            OpenYouTubeVideoUseCaseFactory openVideoDefinition = OpenYouTubeVideoUseCaseFactory.INSTANCE;
            Options openVideoOptions = module.makeOptions(false, false);
            Qualifier openVideoScope = module.getRootScope();
            BeanDefinition openVideoBean = new BeanDefinition<>(openVideoScope, Reflection.getOrCreateKotlinClass(OpenYouTubeVideoUseCase.class),
                    null, openVideoDefinition, factory, secondaryTypes, openVideoOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), openVideoBean);
            PlayerWrapperFactory playerWrapperDefinition = PlayerWrapperFactory.INSTANCE;
            Options playerWrapperOptions = module.makeOptions(false, false);
            Qualifier playerWrapperScope = module.getRootScope();
            BeanDefinition playerWrapperBean = new BeanDefinition<>(playerWrapperScope, Reflection.getOrCreateKotlinClass(PlayerWrapper.class),
                    null, playerWrapperDefinition, factory, secondaryTypes, playerWrapperOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playerWrapperBean);
            PlayerBinderFactory playerControlDefinition = PlayerBinderFactory.INSTANCE;
            Options playerControlOptions = module.makeOptions(false, false);
            Qualifier playerControlScope = module.getRootScope();
            BeanDefinition playerControlBean = new BeanDefinition<>(playerControlScope,
                    Reflection.getOrCreateKotlinClass(PlayerBinder.class), null, playerControlDefinition, factory, secondaryTypes,
                    playerControlOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playerControlBean);
            // PlayerOwner and PlayerSource built here wrap the root VideoPlayer.
            ItemPresenterDefinition playerOwnerDefinition = ItemPresenterDefinition.INSTANCE;
            Options playerOwnerOptions = module.makeOptions(false, false);
            Qualifier playerOwnerScope = module.getRootScope();
            BeanDefinition playerOwnerBean = new BeanDefinition<>(playerOwnerScope, Reflection.getOrCreateKotlinClass(PlayerOwner.class), null,
                    playerOwnerDefinition, factory, secondaryTypes, playerOwnerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playerOwnerBean);
            ItemPresenterDefinitionImpl playerSourceDefinition = ItemPresenterDefinitionImpl.INSTANCE;
            Options playerSourceOptions = module.makeOptions(false, false);
            Qualifier playerSourceScope = module.getRootScope();
            BeanDefinition playerSourceBean = new BeanDefinition<>(playerSourceScope, Reflection.getOrCreateKotlinClass(PlayerSource.class),
                    null, playerSourceDefinition, factory, secondaryTypes, playerSourceOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), playerSourceBean);
            return Unit.INSTANCE;
        }
        // Id 0 block: a single root-scope PlaybackHistoryLogger and nothing else.
        Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        PlaybackHistoryLoggerDefinition historyLoggerDefinition = PlaybackHistoryLoggerDefinition.INSTANCE;
        // Options are merged with the module flags, which are both off in PlayerModule.
        Options historyLoggerOptions = module.makeOptions(false, false);
        Qualifier historyLoggerScope = module.getRootScope();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition historyLoggerBean = new BeanDefinition<>(historyLoggerScope,
                Reflection.getOrCreateKotlinClass(PlaybackHistoryLogger.class), null, historyLoggerDefinition, single, secondaryTypes,
                historyLoggerOptions, new Properties());
        // Adds the logger definition; Koin builds the logger on its first lookup and then reuses
        // it.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), historyLoggerBean);
        return Unit.INSTANCE;
    }
}
