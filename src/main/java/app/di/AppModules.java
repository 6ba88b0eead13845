package app.di;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l.a.a.a.y0.m.o1.c;

import watchhistory.storage.WatchHistoryDao;
import app.searchhistory.data.SearchHistoryDao;
import app.domain.localvideo.LocalVideoScanner;
import app.domain.localvideo.LocalVideoSource;
import app.domain.base.DomainMarker;
import app.domain.usecase.playlist.AddVideoToPlaylistUseCase;
import app.domain.usecase.playlist.CreatePlaylistUseCase;
import app.domain.usecase.playlist.DeletePlaylistUseCase;
import app.domain.usecase.playlist.GetPlaylistsUseCase;
import app.domain.usecase.playlist.PlaylistRepository;
import app.domain.usecase.playlist.ReorderPlaylistUseCase;
import app.domain.usecase.history.ClearWatchHistoryUseCase;
import app.domain.usecase.history.GetPagedWatchHistoryUseCase;
import app.domain.usecase.history.GetWatchHistoryUseCase;
import app.domain.usecase.history.RemoveWatchHistoryUseCase;
import app.domain.usecase.history.SaveWatchHistoryUseCase;
import app.domain.usecase.history.WatchHistoryRepository;
import app.ads.AdBanner;
import app.autocomplete.GoogleAutocomplete;
import app.usage.BannerEligibility;
import app.theme.NightModeManager;
import app.overlay.OverlayPermissionRequester;
import app.storage.StoragePermissionChecker;
import app.player.launch.PlayerLauncher;
import app.prefs.PrefsStore;
import app.sleeptimer.SleepTimerController;
import app.screen.tracking.ScreenTracker;
import app.shared.core.remote.api.keys.ApiKeyStore;

import life.dobby.kimchi.data.AppDatabase;
import life.dobby.kimchi.feats.main.MainActivity;

/**
 * Builds the app's dependency modules; allModules lists the six that make up the graph.
 */
public final class AppModules {
    /**
     * Which definitions a module gets is decided by the index inside its Definitions instance, not
     * by the field name: 1 database, 0 main, 2 settings, 3 domain, 4 data.
     */
    public static final f0.b.b.h.a databaseModule = c.E0(false, false, Definitions.databaseDefinitions, 3);
    public static final f0.b.b.h.a settingsModule = c.E0(false, false, Definitions.settingsDefinitions, 3);
    public static final f0.b.b.h.a domainModule = c.E0(false, false, Definitions.domainDefinitions, 3);
    /**
     * Declared above mainModule, whose definitions read it. Static fields initialise top to
     * bottom, so moving it below mainModule would let those definitions see null if they run
     * during class initialisation.
     */
    public static final f0.b.b.j.b googleAutocompleteQualifier = c.F0("GoogleAutocompleteHttpClient");
    public static final f0.b.b.h.a dataModule = c.E0(false, false, Definitions.dataDefinitions, 3);
    public static final f0.b.b.h.a mainModule = c.E0(false, false, Definitions.mainDefinitions, 3);

    /**
     * AppModule.prefsModule comes first, ahead of the five modules built in this class.
     */
    public static final List<f0.b.b.h.a> allModules = l.q.f.E(new f0.b.b.h.a[]{AppModule.prefsModule, databaseModule, settingsModule, domainModule, dataModule, mainModule});

    /**
     * One function class serves all five modules; invoke receives the module and adds definitions
     * to its module.d set, picking the block by index.
     */
    public static final class Definitions extends Lambda implements Function1 {
        public static final Definitions databaseDefinitions = new Definitions(1);
        public static final Definitions mainDefinitions = new Definitions(0);
        public static final Definitions settingsDefinitions = new Definitions(2);
        public static final Definitions domainDefinitions = new Definitions(3);
        public static final Definitions dataDefinitions = new Definitions(4);

        /**
         * Arity 1 matches Function1; index must be 0 to 4, the only values invoke handles.
         */
        public Definitions(int i) {
            super(1);
            this.index = i;
        }

        public final int index;

        @Override
        public final Object invoke(Object obj) {
            // In this file factoryKind is used only for the use cases and GoogleAutocomplete;
            // repositories, sources, DAOs, the database and app-wide helpers use singleKind.
            f0.b.b.e.c factoryKind = f0.b.b.e.c.Factory;
            f0.b.b.e.c singleKind = f0.b.b.e.c.Single;
            int i = index;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                // Any index outside 0 to 4 ends here with a NullPointerException;
                                // a new Definitions index needs its own block.
                                throw null;
                            }
                            // Index 4, data module: the watch history repository as single plus
                            // five watch history use cases as factory.
                            f0.b.b.h.a module = (f0.b.b.h.a) obj;
                            // No definition in this class lists secondary types.
                            EmptyList secondaryTypes = EmptyList.INSTANCE;

                            // Each factory object is bound to the class passed beside it, whatever
                            // the factory's own name says; here PageCacheDefinition supplies
                            // WatchHistoryRepository.
                            PageCacheDefinition repositoryFactory = PageCacheDefinition.INSTANCE;
                            // Options are fetched fresh from the module for every definition
                            // rather than shared.
                            f0.b.b.e.d_2 repositoryOptions = module.a(false, false);
                            f0.b.b.j.a repositoryScope = module.a;
                            f0.b.b.e.a repositoryDefinition = new f0.b.b.e.a<>(repositoryScope, Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, repositoryFactory, singleKind, secondaryTypes, repositoryOptions, null, 128);
                            c.g(module.d, repositoryDefinition);

                            ServiceDefinition getFactory = ServiceDefinition.INSTANCE;
                            f0.b.b.e.d_2 getOptions = module.a(false, false);
                            f0.b.b.j.a getScope = module.a;
                            f0.b.b.e.a getDefinition = new f0.b.b.e.a<>(getScope, Reflection.getOrCreateKotlinClass(GetWatchHistoryUseCase.class), null, getFactory, factoryKind, secondaryTypes, getOptions, null, 128);
                            c.g(module.d, getDefinition);

                            ServiceBindingDefinition clearFactory = ServiceBindingDefinition.INSTANCE;
                            f0.b.b.e.d_2 clearOptions = module.a(false, false);
                            f0.b.b.j.a clearScope = module.a;
                            f0.b.b.e.a clearDefinition = new f0.b.b.e.a<>(clearScope, Reflection.getOrCreateKotlinClass(ClearWatchHistoryUseCase.class), null, clearFactory, factoryKind, secondaryTypes, clearOptions, null, 128);
                            c.g(module.d, clearDefinition);

                            ConfigComponentFactory saveFactory = ConfigComponentFactory.INSTANCE;
                            f0.b.b.e.d_2 saveOptions = module.a(false, false);
                            f0.b.b.j.a saveScope = module.a;
                            f0.b.b.e.a saveDefinition = new f0.b.b.e.a<>(saveScope, Reflection.getOrCreateKotlinClass(SaveWatchHistoryUseCase.class), null, saveFactory, factoryKind, secondaryTypes, saveOptions, null, 128);
                            c.g(module.d, saveDefinition);

                            HistoryRepositoryFactory pagedFactory = HistoryRepositoryFactory.INSTANCE;
                            f0.b.b.e.d_2 pagedOptions = module.a(false, false);
                            f0.b.b.j.a pagedScope = module.a;
                            f0.b.b.e.a pagedDefinition = new f0.b.b.e.a<>(pagedScope, Reflection.getOrCreateKotlinClass(GetPagedWatchHistoryUseCase.class), null, pagedFactory, factoryKind, secondaryTypes, pagedOptions, null, 128);
                            c.g(module.d, pagedDefinition);

                            SettingsRepositoryFactory removeFactory = SettingsRepositoryFactory.INSTANCE;
                            f0.b.b.e.d_2 removeOptions = module.a(false, false);
                            f0.b.b.j.a removeScope = module.a;
                            f0.b.b.e.a removeDefinition = new f0.b.b.e.a<>(removeScope, Reflection.getOrCreateKotlinClass(RemoveWatchHistoryUseCase.class), null, removeFactory, factoryKind, secondaryTypes, removeOptions, null, 128);
                            c.g(module.d, removeDefinition);
                            return Unit.INSTANCE;
                        }
                        // Index 3, domain module: the playlist repository as single plus five
                        // playlist use cases as factory.
                        f0.b.b.h.a module = (f0.b.b.h.a) obj;
                        EmptyList secondaryTypes = EmptyList.INSTANCE;

                        PlaylistRepositoryFactory repositoryFactory = PlaylistRepositoryFactory.INSTANCE;
                        f0.b.b.e.d_2 repositoryOptions = module.a(false, false);
                        f0.b.b.j.a repositoryScope = module.a;
                        f0.b.b.e.a repositoryDefinition = new f0.b.b.e.a<>(repositoryScope, Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, repositoryFactory, singleKind, secondaryTypes, repositoryOptions, null, 128);
                        c.g(module.d, repositoryDefinition);

                        GetPlaylistsFactory getFactory = GetPlaylistsFactory.INSTANCE;
                        f0.b.b.e.d_2 getOptions = module.a(false, false);
                        f0.b.b.j.a getScope = module.a;
                        f0.b.b.e.a getDefinition = new f0.b.b.e.a<>(getScope, Reflection.getOrCreateKotlinClass(GetPlaylistsUseCase.class), null, getFactory, factoryKind, secondaryTypes, getOptions, null, 128);
                        c.g(module.d, getDefinition);

                        CreatePlaylistFactory createFactory = CreatePlaylistFactory.INSTANCE;
                        f0.b.b.e.d_2 createOptions = module.a(false, false);
                        f0.b.b.j.a createScope = module.a;
                        f0.b.b.e.a createDefinition = new f0.b.b.e.a<>(createScope, Reflection.getOrCreateKotlinClass(CreatePlaylistUseCase.class), null, createFactory, factoryKind, secondaryTypes, createOptions, null, 128);
                        c.g(module.d, createDefinition);

                        DeletePlaylistFactory deleteFactory = DeletePlaylistFactory.INSTANCE;
                        f0.b.b.e.d_2 deleteOptions = module.a(false, false);
                        f0.b.b.j.a deleteScope = module.a;
                        f0.b.b.e.a deleteDefinition = new f0.b.b.e.a<>(deleteScope, Reflection.getOrCreateKotlinClass(DeletePlaylistUseCase.class), null, deleteFactory, factoryKind, secondaryTypes, deleteOptions, null, 128);
                        c.g(module.d, deleteDefinition);

                        AddVideoToPlaylistFactory addFactory = AddVideoToPlaylistFactory.INSTANCE;
                        f0.b.b.e.d_2 addOptions = module.a(false, false);
                        f0.b.b.j.a addScope = module.a;
                        f0.b.b.e.a addDefinition = new f0.b.b.e.a<>(addScope, Reflection.getOrCreateKotlinClass(AddVideoToPlaylistUseCase.class), null, addFactory, factoryKind, secondaryTypes, addOptions, null, 128);
                        c.g(module.d, addDefinition);

                        ReorderPlaylistFactory reorderFactory = ReorderPlaylistFactory.INSTANCE;
                        f0.b.b.e.d_2 reorderOptions = module.a(false, false);
                        f0.b.b.j.a reorderScope = module.a;
                        f0.b.b.e.a reorderDefinition = new f0.b.b.e.a<>(reorderScope, Reflection.getOrCreateKotlinClass(ReorderPlaylistUseCase.class), null, reorderFactory, factoryKind, secondaryTypes, reorderOptions, null, 128);
                        c.g(module.d, reorderDefinition);
                        return Unit.INSTANCE;
                    }
                    // Index 2, settingsModule: holds LocalVideoSource and LocalVideoScanner, both
                    // single.
                    f0.b.b.h.a module = (f0.b.b.h.a) obj;
                    EmptyList secondaryTypes = EmptyList.INSTANCE;

                    LocalVideoSourceFactory sourceFactory = LocalVideoSourceFactory.INSTANCE;
                    f0.b.b.e.d_2 sourceOptions = module.a(false, false);
                    f0.b.b.j.a sourceScope = module.a;
                    f0.b.b.e.a sourceDefinition = new f0.b.b.e.a<>(sourceScope, Reflection.getOrCreateKotlinClass(LocalVideoSource.class), null, sourceFactory, singleKind, secondaryTypes, sourceOptions, null, 128);
                    c.g(module.d, sourceDefinition);

                    LocalVideoScannerFactory scannerFactory = LocalVideoScannerFactory.INSTANCE;
                    f0.b.b.e.d_2 scannerOptions = module.a(false, false);
                    f0.b.b.j.a scannerScope = module.a;
                    f0.b.b.e.a scannerDefinition = new f0.b.b.e.a<>(scannerScope, Reflection.getOrCreateKotlinClass(LocalVideoScanner.class), null, scannerFactory, singleKind, secondaryTypes, scannerOptions, null, 128);
                    c.g(module.d, scannerDefinition);
                    return Unit.INSTANCE;
                }
                // Index 1, database module: AppDatabase and the watch and search history DAOs, all
                // single.
                f0.b.b.h.a module = (f0.b.b.h.a) obj;
                EmptyList secondaryTypes = EmptyList.INSTANCE;

                AppDatabaseFactory databaseFactory = AppDatabaseFactory.INSTANCE;
                f0.b.b.e.d_2 databaseOptions = module.a(false, false);
                f0.b.b.j.a databaseScope = module.a;
                f0.b.b.e.a databaseDefinition = new f0.b.b.e.a<>(databaseScope, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, databaseFactory, singleKind, secondaryTypes, databaseOptions, null, 128);
                c.g(module.d, databaseDefinition);

                WatchHistoryDaoFactory watchHistoryDaoFactory = WatchHistoryDaoFactory.INSTANCE;
                f0.b.b.e.d_2 watchHistoryDaoOptions = module.a(false, false);
                f0.b.b.j.a watchHistoryDaoScope = module.a;
                f0.b.b.e.a watchHistoryDaoDefinition = new f0.b.b.e.a<>(watchHistoryDaoScope, Reflection.getOrCreateKotlinClass(WatchHistoryDao.class), null, watchHistoryDaoFactory, singleKind, secondaryTypes, watchHistoryDaoOptions, null, 128);
                c.g(module.d, watchHistoryDaoDefinition);

                SearchHistoryDaoFactory searchHistoryDaoFactory = SearchHistoryDaoFactory.INSTANCE;
                f0.b.b.e.d_2 searchHistoryDaoOptions = module.a(false, false);
                f0.b.b.j.a searchHistoryDaoScope = module.a;
                f0.b.b.e.a searchHistoryDaoDefinition = new f0.b.b.e.a<>(searchHistoryDaoScope, Reflection.getOrCreateKotlinClass(SearchHistoryDao.class), null, searchHistoryDaoFactory, singleKind, secondaryTypes, searchHistoryDaoOptions, null, 128);
                c.g(module.d, searchHistoryDaoDefinition);
                return Unit.INSTANCE;
            }
            // Index 0, main module: app-wide helpers registered as single, the qualified client,
            // GoogleAutocomplete and a MainActivity-scoped checker.
            f0.b.b.h.a module = (f0.b.b.h.a) obj;
            EmptyList secondaryTypes = EmptyList.INSTANCE;

            GlobalPrefsFactory prefsFactory = GlobalPrefsFactory.INSTANCE;
            f0.b.b.e.d_2 prefsOptions = module.a(false, false);
            f0.b.b.j.a prefsScope = module.a;
            f0.b.b.e.a prefsDefinition = new f0.b.b.e.a<>(prefsScope, Reflection.getOrCreateKotlinClass(PrefsStore.class), null, prefsFactory, singleKind, secondaryTypes, prefsOptions, null, 128);
            c.g(module.d, prefsDefinition);

            // PrefsStoreFactory supplies NightModeManager, not PrefsStore; GlobalPrefsFactory
            // above supplies PrefsStore.
            PrefsStoreFactory nightModeFactory = PrefsStoreFactory.INSTANCE;
            f0.b.b.e.d_2 nightModeOptions = module.a(false, false);
            f0.b.b.j.a nightModeScope = module.a;
            f0.b.b.e.a nightModeDefinition = new f0.b.b.e.a<>(nightModeScope, Reflection.getOrCreateKotlinClass(NightModeManager.class), null, nightModeFactory, singleKind, secondaryTypes, nightModeOptions, null, 128);
            c.g(module.d, nightModeDefinition);

            DeviceInfoFactory overlayFactory = DeviceInfoFactory.INSTANCE;
            f0.b.b.e.d_2 overlayOptions = module.a(false, false);
            f0.b.b.j.a overlayScope = module.a;
            f0.b.b.e.a overlayDefinition = new f0.b.b.e.a<>(overlayScope, Reflection.getOrCreateKotlinClass(OverlayPermissionRequester.class), null, overlayFactory, singleKind, secondaryTypes, overlayOptions, null, 128);
            c.g(module.d, overlayDefinition);

            // SearchViewModelFactory is what builds PlayerLauncher here.
            SearchViewModelFactory launcherFactory = SearchViewModelFactory.INSTANCE;
            f0.b.b.e.d_2 launcherOptions = module.a(false, false);
            f0.b.b.j.a launcherScope = module.a;
            f0.b.b.e.a launcherDefinition = new f0.b.b.e.a<>(launcherScope, Reflection.getOrCreateKotlinClass(PlayerLauncher.class), null, launcherFactory, singleKind, secondaryTypes, launcherOptions, null, 128);
            c.g(module.d, launcherDefinition);

            UserSessionFactory sleepTimerFactory = UserSessionFactory.INSTANCE;
            f0.b.b.e.d_2 sleepTimerOptions = module.a(false, false);
            f0.b.b.j.a sleepTimerScope = module.a;
            f0.b.b.e.a sleepTimerDefinition = new f0.b.b.e.a<>(sleepTimerScope, Reflection.getOrCreateKotlinClass(SleepTimerController.class), null, sleepTimerFactory, singleKind, secondaryTypes, sleepTimerOptions, null, 128);
            c.g(module.d, sleepTimerDefinition);

            ApiKeyStoreFactory apiKeyFactory = ApiKeyStoreFactory.INSTANCE;
            f0.b.b.e.d_2 apiKeyOptions = module.a(false, false);
            f0.b.b.j.a apiKeyScope = module.a;
            f0.b.b.e.a apiKeyDefinition = new f0.b.b.e.a<>(apiKeyScope, Reflection.getOrCreateKotlinClass(ApiKeyStore.class), null, apiKeyFactory, singleKind, secondaryTypes, apiKeyOptions, null, 128);
            c.g(module.d, apiKeyDefinition);

            UsageTrackerFactory bannerEligibilityFactory = UsageTrackerFactory.INSTANCE;
            f0.b.b.e.d_2 bannerEligibilityOptions = module.a(false, false);
            f0.b.b.j.a bannerEligibilityScope = module.a;
            f0.b.b.e.a bannerEligibilityDefinition = new f0.b.b.e.a<>(bannerEligibilityScope, Reflection.getOrCreateKotlinClass(BannerEligibility.class), null, bannerEligibilityFactory, singleKind, secondaryTypes, bannerEligibilityOptions, null, 128);
            c.g(module.d, bannerEligibilityDefinition);

            AdBannerFactory adBannerFactory = AdBannerFactory.INSTANCE;
            f0.b.b.e.d_2 adBannerOptions = module.a(false, false);
            f0.b.b.j.a adBannerScope = module.a;
            f0.b.b.e.a adBannerDefinition = new f0.b.b.e.a<>(adBannerScope, Reflection.getOrCreateKotlinClass(AdBanner.class), null, adBannerFactory, singleKind, secondaryTypes, adBannerOptions, null, 128);
            c.g(module.d, adBannerDefinition);

            DomainMarkerFactory domainMarkerFactory = DomainMarkerFactory.INSTANCE;
            f0.b.b.e.d_2 domainMarkerOptions = module.a(false, false);
            f0.b.b.j.a domainMarkerScope = module.a;
            f0.b.b.e.a domainMarkerDefinition = new f0.b.b.e.a<>(domainMarkerScope, Reflection.getOrCreateKotlinClass(DomainMarker.class), null, domainMarkerFactory, singleKind, secondaryTypes, domainMarkerOptions, null, 128);
            c.g(module.d, domainMarkerDefinition);

            RepositoryDefinition screenTrackerFactory = RepositoryDefinition.INSTANCE;
            f0.b.b.e.d_2 screenTrackerOptions = module.a(false, false);
            f0.b.b.j.a screenTrackerScope = module.a;
            f0.b.b.e.a screenTrackerDefinition = new f0.b.b.e.a<>(screenTrackerScope, Reflection.getOrCreateKotlinClass(ScreenTracker.class), null, screenTrackerFactory, singleKind, secondaryTypes, screenTrackerOptions, null, 128);
            c.g(module.d, screenTrackerDefinition);

            // The only definition in this class that carries a qualifier; it is built from the
            // name GoogleAutocompleteHttpClient.
            f0.b.b.j.b qualifier = AppModules.googleAutocompleteQualifier;
            AutocompleteClientFactory httpClientFactory = AutocompleteClientFactory.INSTANCE;
            f0.b.b.e.d_2 httpClientOptions = module.a(false, false);
            f0.b.b.j.a httpClientScope = module.a;
            f0.b.b.e.a httpClientDefinition = new f0.b.b.e.a<>(httpClientScope, Reflection.getOrCreateKotlinClass(d0.d0_2.class), qualifier, httpClientFactory, singleKind, secondaryTypes, httpClientOptions, null, 128);
            c.g(module.d, httpClientDefinition);

            CacheComponentFactory autocompleteFactory = CacheComponentFactory.INSTANCE;
            f0.b.b.e.d_2 autocompleteOptions = module.a(false, false);
            f0.b.b.j.a autocompleteScope = module.a;
            // GoogleAutocomplete is the one factoryKind entry in the main module.
            f0.b.b.e.a autocompleteDefinition = new f0.b.b.e.a<>(autocompleteScope, Reflection.getOrCreateKotlinClass(GoogleAutocomplete.class), null, autocompleteFactory, factoryKind, secondaryTypes, autocompleteOptions, null, 128);
            c.g(module.d, autocompleteDefinition);

            // Definitions that only live inside the MainActivity scope
            f0.b.b.j.c scopeQualifier = new f0.b.b.j.c(Reflection.getOrCreateKotlinClass(MainActivity.class));
            // Goes into the same module.d set as the definitions above, but keyed by
            // scopeQualifier instead of module.a.
            HashSet definitions = module.d;
            ActivityScopeFactory storagePermissionFactory = ActivityScopeFactory.INSTANCE;
            // Unlike the others, these options are built directly rather than taken from
            // module.a(false, false).
            f0.b.b.e.d_2 storagePermissionOptions = new f0.b.b.e.d_2(false, false, false, 4);
            c.g(definitions, new f0.b.b.e.a<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StoragePermissionChecker.class), null, storagePermissionFactory, singleKind, secondaryTypes, storagePermissionOptions, null, 128));
            // The MainActivity qualifier is also recorded in module.c, next to the definition
            // added under it.
            module.c.add(scopeQualifier);

            return Unit.INSTANCE;
        }
    }
}
