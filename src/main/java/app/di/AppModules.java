/*
 * Builds the Koin dependency graph for the app. Koin's module() produces each of the five module
 * fields by running one Definitions instance. Its invoke picks a registration block by index and
 * adds BeanDefinitions to that module's definition set. Most are root-scope singletons; the use
 * cases and GoogleAutocomplete are per-request factories. One OkHttpClient is registered under a
 * named qualifier, and one StoragePermissionChecker under the MainActivity scope. allModules
 * bundles the five with AppModule.prefsModule for loading. The textual order of the static fields
 * matters, because module() runs the lambda as soon as each field is initialized.
 */
package app.di;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;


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
import app.notification.NotificationController;

import life.dobby.kimchi.data.AppDatabase;
import life.dobby.kimchi.feats.main.MainActivity;

public final class AppModules {
    /**
     * The two false flags leave Koin's createdAtStart and override settings off, so instances are
     * built on first request. module() calls databaseDefinitions (index 1) at once, which
     * registers AppDatabase and the two DAOs before this field is assigned.
     */
    public static final Module databaseModule = org.koin.dsl.ModuleKt.module(false, false, Definitions.databaseDefinitions);
    /**
     * settingsDefinitions has index 2, which registers only LocalVideoSource and
     * LocalVideoScanner, both as singles.
     */
    public static final Module settingsModule = org.koin.dsl.ModuleKt.module(false, false, Definitions.settingsDefinitions);
    /**
     * domainDefinitions has index 3: the PlaylistRepository single and the five playlist use-case
     * factories.
     */
    public static final Module domainModule = org.koin.dsl.ModuleKt.module(false, false, Definitions.domainDefinitions);
    /**
     * Must be initialized before mainModule. Java runs static initializers in textual order, and
     * module() invokes mainDefinitions immediately, which reads this field for the OkHttpClient
     * definition. Declared after mainModule, it would still be null at that moment.
     */
    public static final StringQualifier googleAutocompleteQualifier = org.koin.core.qualifier.QualifierKt.named("GoogleAutocompleteHttpClient");
    /**
     * dataDefinitions has index 4: the WatchHistoryRepository single and the five watch-history
     * use-case factories.
     */
    public static final Module dataModule = org.koin.dsl.ModuleKt.module(false, false, Definitions.dataDefinitions);
    /**
     * mainDefinitions has index 0, the largest block. It holds app-wide singles such as
     * PrefsStore, PlayerLauncher and ScreenTracker, the qualified OkHttpClient, a
     * GoogleAutocomplete factory and the MainActivity-scoped StoragePermissionChecker.
     */
    public static final Module mainModule = org.koin.dsl.ModuleKt.module(false, false, Definitions.mainDefinitions);

    /**
     * Koin resolves a dependency when an instance is first requested, searching every loaded
     * module. A factory in one of these modules can therefore use a type registered in another
     * when all are loaded together, and the order of this list does not decide resolution.
     * prefsModule comes from AppModule and is not built here.
     */
    public static final List<Module> allModules = kotlin.collections.CollectionsKt.listOf(new Module[]{AppModule.prefsModule, databaseModule, settingsModule, domainModule, dataModule, mainModule});

    /**
     * One function class serves all five modules; invoke receives the module and adds definitions
     * to its module.getDefinitions() set, picking the block by index.
     */
    public static final class Definitions extends Lambda implements Function1 {
        /**
         * The index values do not follow field order: main is 0, database 1, settings 2, domain 3
         * and data 4. invoke branches on those numbers, so renumbering a field changes which types
         * its module registers.
         */
        public static final Definitions databaseDefinitions = new Definitions(1);
        public static final Definitions mainDefinitions = new Definitions(0);
        public static final Definitions settingsDefinitions = new Definitions(2);
        public static final Definitions domainDefinitions = new Definitions(3);
        public static final Definitions dataDefinitions = new Definitions(4);

        public Definitions(int i) {
            // Lambda(1) records an arity of one, matching Function1, since Koin calls this with
            // the single Module argument.
            super(1);
            this.index = i;
        }

        /**
         * Set once at construction. The five shared instances above are the only ones created
         * here, so invoke sees only 0 to 4.
         */
        public final int index;

        @Override
        public final Object invoke(Object obj) {
            // With Kind.Factory, Koin builds a fresh instance on every get. With Kind.Single, it
            // builds one and reuses it for the lifetime of the scope it is registered in.
            Kind factoryKind = Kind.Factory;
            Kind singleKind = Kind.Single;
            // The nested tests peel off indices 0 to 3 in turn. The innermost block handles 4, and
            // each block after a closing brace handles the next lower index, ending with index 0
            // at the bottom.
            int i = index;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                // Any index outside 0 to 4 reaches this statement, and throwing a
                                // null reference raises a NullPointerException, so module() fails
                                // rather than returning an empty module.
                                throw null;
                            }
                            // The argument is the Module under construction, handed in by
                            // module(); every definition below is added to its definition set.
                            Module module = (Module) obj;
                            // One empty list serves as the secondary-types argument for every
                            // definition in the block. Each bean can therefore be looked up only
                            // by its own primary class, not by any supertype.
                            EmptyList secondaryTypes = EmptyList.INSTANCE;

                            // The repository is the block's only single. The use cases registered
                            // after it are factories, so each request yields a new use case while
                            // one repository instance is kept.
                            PageCacheDefinition repositoryFactory = PageCacheDefinition.INSTANCE;
                            Options repositoryOptions = module.makeOptions(false, false);
                            // getRootScope() supplies the root scope qualifier, which makes the
                            // definition visible to plain get and inject calls outside any named
                            // scope.
                            Qualifier repositoryScope = module.getRootScope();
                            // Reflection.getOrCreateKotlinClass turns the Java class into the
                            // KClass that Koin keys definitions by; the null third argument means
                            // the definition has no qualifier.
                            BeanDefinition repositoryDefinition = new BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(WatchHistoryRepository.class), null, repositoryFactory, singleKind, secondaryTypes, repositoryOptions, new Properties());
                            // addDefinition stores the bean in the module's HashSet, which Koin
                            // reads when the module is loaded; being a set, it keeps no order, so
                            // the order of adds has no effect on resolution.
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), repositoryDefinition);

                            ServiceDefinition getFactory = ServiceDefinition.INSTANCE;
                            // makeOptions(false, false) is called again for each definition, and
                            // each definition also gets a new, empty Properties object.
                            Options getOptions = module.makeOptions(false, false);
                            Qualifier getScope = module.getRootScope();
                            // Factory kind, so each lookup of GetWatchHistoryUseCase produces a
                            // new object; the same holds for the clear, save, paged and remove use
                            // cases below.
                            BeanDefinition getDefinition = new BeanDefinition<>(getScope, Reflection.getOrCreateKotlinClass(GetWatchHistoryUseCase.class), null, getFactory, factoryKind, secondaryTypes, getOptions, new Properties());
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), getDefinition);

                            ServiceBindingDefinition clearFactory = ServiceBindingDefinition.INSTANCE;
                            Options clearOptions = module.makeOptions(false, false);
                            Qualifier clearScope = module.getRootScope();
                            BeanDefinition clearDefinition = new BeanDefinition<>(clearScope, Reflection.getOrCreateKotlinClass(ClearWatchHistoryUseCase.class), null, clearFactory, factoryKind, secondaryTypes, clearOptions, new Properties());
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), clearDefinition);

                            ConfigComponentFactory saveFactory = ConfigComponentFactory.INSTANCE;
                            Options saveOptions = module.makeOptions(false, false);
                            Qualifier saveScope = module.getRootScope();
                            BeanDefinition saveDefinition = new BeanDefinition<>(saveScope, Reflection.getOrCreateKotlinClass(SaveWatchHistoryUseCase.class), null, saveFactory, factoryKind, secondaryTypes, saveOptions, new Properties());
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), saveDefinition);

                            HistoryRepositoryFactory pagedFactory = HistoryRepositoryFactory.INSTANCE;
                            Options pagedOptions = module.makeOptions(false, false);
                            Qualifier pagedScope = module.getRootScope();
                            BeanDefinition pagedDefinition = new BeanDefinition<>(pagedScope, Reflection.getOrCreateKotlinClass(GetPagedWatchHistoryUseCase.class), null, pagedFactory, factoryKind, secondaryTypes, pagedOptions, new Properties());
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), pagedDefinition);

                            SettingsRepositoryFactory removeFactory = SettingsRepositoryFactory.INSTANCE;
                            Options removeOptions = module.makeOptions(false, false);
                            Qualifier removeScope = module.getRootScope();
                            BeanDefinition removeDefinition = new BeanDefinition<>(removeScope, Reflection.getOrCreateKotlinClass(RemoveWatchHistoryUseCase.class), null, removeFactory, factoryKind, secondaryTypes, removeOptions, new Properties());
                            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), removeDefinition);
                            // Returning Unit.INSTANCE satisfies Function1's Kotlin Unit return;
                            // module() ignores the value and keeps the filled module.
                            return Unit.INSTANCE;
                        }
                        Module module = (Module) obj;
                        EmptyList secondaryTypes = EmptyList.INSTANCE;

                        // This block mirrors the history block: PlaylistRepository is the only
                        // single, and the five playlist use cases after it are created anew on
                        // each request.
                        PlaylistRepositoryFactory repositoryFactory = PlaylistRepositoryFactory.INSTANCE;
                        Options repositoryOptions = module.makeOptions(false, false);
                        Qualifier repositoryScope = module.getRootScope();
                        BeanDefinition repositoryDefinition = new BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, repositoryFactory, singleKind, secondaryTypes, repositoryOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), repositoryDefinition);

                        GetPlaylistsFactory getFactory = GetPlaylistsFactory.INSTANCE;
                        Options getOptions = module.makeOptions(false, false);
                        Qualifier getScope = module.getRootScope();
                        BeanDefinition getDefinition = new BeanDefinition<>(getScope, Reflection.getOrCreateKotlinClass(GetPlaylistsUseCase.class), null, getFactory, factoryKind, secondaryTypes, getOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), getDefinition);

                        CreatePlaylistUseCaseFactory createFactory = CreatePlaylistUseCaseFactory.INSTANCE;
                        Options createOptions = module.makeOptions(false, false);
                        Qualifier createScope = module.getRootScope();
                        BeanDefinition createDefinition = new BeanDefinition<>(createScope, Reflection.getOrCreateKotlinClass(CreatePlaylistUseCase.class), null, createFactory, factoryKind, secondaryTypes, createOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), createDefinition);

                        DeletePlaylistUseCaseFactory deleteFactory = DeletePlaylistUseCaseFactory.INSTANCE;
                        Options deleteOptions = module.makeOptions(false, false);
                        Qualifier deleteScope = module.getRootScope();
                        BeanDefinition deleteDefinition = new BeanDefinition<>(deleteScope, Reflection.getOrCreateKotlinClass(DeletePlaylistUseCase.class), null, deleteFactory, factoryKind, secondaryTypes, deleteOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), deleteDefinition);

                        AddVideoToPlaylistUseCaseFactory addFactory = AddVideoToPlaylistUseCaseFactory.INSTANCE;
                        Options addOptions = module.makeOptions(false, false);
                        Qualifier addScope = module.getRootScope();
                        BeanDefinition addDefinition = new BeanDefinition<>(addScope, Reflection.getOrCreateKotlinClass(AddVideoToPlaylistUseCase.class), null, addFactory, factoryKind, secondaryTypes, addOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), addDefinition);

                        ReorderPlaylistUseCaseFactory reorderFactory = ReorderPlaylistUseCaseFactory.INSTANCE;
                        Options reorderOptions = module.makeOptions(false, false);
                        Qualifier reorderScope = module.getRootScope();
                        BeanDefinition reorderDefinition = new BeanDefinition<>(reorderScope, Reflection.getOrCreateKotlinClass(ReorderPlaylistUseCase.class), null, reorderFactory, factoryKind, secondaryTypes, reorderOptions, new Properties());
                        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), reorderDefinition);
                        return Unit.INSTANCE;
                    }
                    Module module = (Module) obj;
                    EmptyList secondaryTypes = EmptyList.INSTANCE;

                    // Both local-video types are singles, so every consumer in the Koin
                    // application shares one LocalVideoSource and one LocalVideoScanner.
                    LocalVideoSourceFactory sourceFactory = LocalVideoSourceFactory.INSTANCE;
                    Options sourceOptions = module.makeOptions(false, false);
                    Qualifier sourceScope = module.getRootScope();
                    BeanDefinition sourceDefinition = new BeanDefinition<>(sourceScope, Reflection.getOrCreateKotlinClass(LocalVideoSource.class), null, sourceFactory, singleKind, secondaryTypes, sourceOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), sourceDefinition);

                    LocalVideoScannerFactory scannerFactory = LocalVideoScannerFactory.INSTANCE;
                    Options scannerOptions = module.makeOptions(false, false);
                    Qualifier scannerScope = module.getRootScope();
                    BeanDefinition scannerDefinition = new BeanDefinition<>(scannerScope, Reflection.getOrCreateKotlinClass(LocalVideoScanner.class), null, scannerFactory, singleKind, secondaryTypes, scannerOptions, new Properties());
                    org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), scannerDefinition);
                    return Unit.INSTANCE;
                }
                Module module = (Module) obj;
                EmptyList secondaryTypes = EmptyList.INSTANCE;

                // AppDatabase is a single, so the Koin application works with one database object.
                // The two DAO definitions below are singles too, so each DAO is built once rather
                // than on every injection.
                AppDatabaseFactory databaseFactory = AppDatabaseFactory.INSTANCE;
                Options databaseOptions = module.makeOptions(false, false);
                Qualifier databaseScope = module.getRootScope();
                BeanDefinition databaseDefinition = new BeanDefinition<>(databaseScope, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, databaseFactory, singleKind, secondaryTypes, databaseOptions, new Properties());
                org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), databaseDefinition);

                WatchHistoryDaoFactory watchHistoryDaoFactory = WatchHistoryDaoFactory.INSTANCE;
                Options watchHistoryDaoOptions = module.makeOptions(false, false);
                Qualifier watchHistoryDaoScope = module.getRootScope();
                BeanDefinition watchHistoryDaoDefinition = new BeanDefinition<>(watchHistoryDaoScope, Reflection.getOrCreateKotlinClass(WatchHistoryDao.class), null, watchHistoryDaoFactory, singleKind, secondaryTypes, watchHistoryDaoOptions, new Properties());
                org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), watchHistoryDaoDefinition);

                SearchHistoryDaoFactory searchHistoryDaoFactory = SearchHistoryDaoFactory.INSTANCE;
                Options searchHistoryDaoOptions = module.makeOptions(false, false);
                Qualifier searchHistoryDaoScope = module.getRootScope();
                BeanDefinition searchHistoryDaoDefinition = new BeanDefinition<>(searchHistoryDaoScope, Reflection.getOrCreateKotlinClass(SearchHistoryDao.class), null, searchHistoryDaoFactory, singleKind, secondaryTypes, searchHistoryDaoOptions, new Properties());
                org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), searchHistoryDaoDefinition);
                return Unit.INSTANCE;
            }
            // Index 0 fills mainModule. Everything here except GoogleAutocomplete is a single, and
            // all but the last definition sit in the root scope; the last belongs to the
            // MainActivity scope.
            Module module = (Module) obj;
            EmptyList secondaryTypes = EmptyList.INSTANCE;

            GlobalPrefsFactory prefsFactory = GlobalPrefsFactory.INSTANCE;
            Options prefsOptions = module.makeOptions(false, false);
            Qualifier prefsScope = module.getRootScope();
            BeanDefinition prefsDefinition = new BeanDefinition<>(prefsScope, Reflection.getOrCreateKotlinClass(PrefsStore.class), null, prefsFactory, singleKind, secondaryTypes, prefsOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), prefsDefinition);

            PrefsStoreFactory nightModeFactory = PrefsStoreFactory.INSTANCE;
            Options nightModeOptions = module.makeOptions(false, false);
            Qualifier nightModeScope = module.getRootScope();
            BeanDefinition nightModeDefinition = new BeanDefinition<>(nightModeScope, Reflection.getOrCreateKotlinClass(NightModeManager.class), null, nightModeFactory, singleKind, secondaryTypes, nightModeOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), nightModeDefinition);

            DeviceInfoFactory overlayFactory = DeviceInfoFactory.INSTANCE;
            Options overlayOptions = module.makeOptions(false, false);
            Qualifier overlayScope = module.getRootScope();
            BeanDefinition overlayDefinition = new BeanDefinition<>(overlayScope, Reflection.getOrCreateKotlinClass(OverlayPermissionRequester.class), null, overlayFactory, singleKind, secondaryTypes, overlayOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), overlayDefinition);

            // PlayerLauncher is a single, so its mutable fields (activity reference, visibility
            // and one-shot quality flag) are shared by every caller that injects it.
            SearchViewModelFactory launcherFactory = SearchViewModelFactory.INSTANCE;
            Options launcherOptions = module.makeOptions(false, false);
            Qualifier launcherScope = module.getRootScope();
            BeanDefinition launcherDefinition = new BeanDefinition<>(launcherScope, Reflection.getOrCreateKotlinClass(PlayerLauncher.class), null, launcherFactory, singleKind, secondaryTypes, launcherOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), launcherDefinition);

            UserSessionFactory sleepTimerFactory = UserSessionFactory.INSTANCE;
            Options sleepTimerOptions = module.makeOptions(false, false);
            Qualifier sleepTimerScope = module.getRootScope();
            BeanDefinition sleepTimerDefinition = new BeanDefinition<>(sleepTimerScope, Reflection.getOrCreateKotlinClass(SleepTimerController.class), null, sleepTimerFactory, singleKind, secondaryTypes, sleepTimerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), sleepTimerDefinition);

            ApiKeyStoreFactory apiKeyFactory = ApiKeyStoreFactory.INSTANCE;
            Options apiKeyOptions = module.makeOptions(false, false);
            Qualifier apiKeyScope = module.getRootScope();
            BeanDefinition apiKeyDefinition = new BeanDefinition<>(apiKeyScope, Reflection.getOrCreateKotlinClass(NotificationController.class), null, apiKeyFactory, singleKind, secondaryTypes, apiKeyOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), apiKeyDefinition);

            UsageTrackerFactory bannerEligibilityFactory = UsageTrackerFactory.INSTANCE;
            Options bannerEligibilityOptions = module.makeOptions(false, false);
            Qualifier bannerEligibilityScope = module.getRootScope();
            BeanDefinition bannerEligibilityDefinition = new BeanDefinition<>(bannerEligibilityScope, Reflection.getOrCreateKotlinClass(BannerEligibility.class), null, bannerEligibilityFactory, singleKind, secondaryTypes, bannerEligibilityOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), bannerEligibilityDefinition);

            AdBannerFactory adBannerFactory = AdBannerFactory.INSTANCE;
            Options adBannerOptions = module.makeOptions(false, false);
            Qualifier adBannerScope = module.getRootScope();
            BeanDefinition adBannerDefinition = new BeanDefinition<>(adBannerScope, Reflection.getOrCreateKotlinClass(AdBanner.class), null, adBannerFactory, singleKind, secondaryTypes, adBannerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), adBannerDefinition);

            DomainMarkerFactory domainMarkerFactory = DomainMarkerFactory.INSTANCE;
            Options domainMarkerOptions = module.makeOptions(false, false);
            Qualifier domainMarkerScope = module.getRootScope();
            BeanDefinition domainMarkerDefinition = new BeanDefinition<>(domainMarkerScope, Reflection.getOrCreateKotlinClass(DomainMarker.class), null, domainMarkerFactory, singleKind, secondaryTypes, domainMarkerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), domainMarkerDefinition);

            RepositoryDefinition screenTrackerFactory = RepositoryDefinition.INSTANCE;
            Options screenTrackerOptions = module.makeOptions(false, false);
            Qualifier screenTrackerScope = module.getRootScope();
            // ScreenTracker is a single, so its record of the last logged screen suppresses
            // repeats across all callers, not per caller.
            BeanDefinition screenTrackerDefinition = new BeanDefinition<>(screenTrackerScope, Reflection.getOrCreateKotlinClass(ScreenTracker.class), null, screenTrackerFactory, singleKind, secondaryTypes, screenTrackerOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), screenTrackerDefinition);

            // Taken from the static field that consumers also use for lookup. It holds a value
            // here only because that field is declared above mainModule.
            StringQualifier qualifier = AppModules.googleAutocompleteQualifier;
            AutocompleteClientFactory httpClientFactory = AutocompleteClientFactory.INSTANCE;
            Options httpClientOptions = module.makeOptions(false, false);
            Qualifier httpClientScope = module.getRootScope();
            // The only definition in this file with a qualifier: a lookup must pass
            // googleAutocompleteQualifier to reach this OkHttpClient, and an unqualified
            // OkHttpClient request does not match it.
            BeanDefinition httpClientDefinition = new BeanDefinition<>(httpClientScope, Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), qualifier, httpClientFactory, singleKind, secondaryTypes, httpClientOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), httpClientDefinition);

            CacheComponentFactory autocompleteFactory = CacheComponentFactory.INSTANCE;
            Options autocompleteOptions = module.makeOptions(false, false);
            Qualifier autocompleteScope = module.getRootScope();
            // The only Factory in this block, so each resolution of GoogleAutocomplete yields a
            // new instance, while every other type here is reused.
            BeanDefinition autocompleteDefinition = new BeanDefinition<>(autocompleteScope, Reflection.getOrCreateKotlinClass(GoogleAutocomplete.class), null, autocompleteFactory, factoryKind, secondaryTypes, autocompleteOptions, new Properties());
            org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), autocompleteDefinition);

            // Definitions that only live inside the MainActivity scope
            TypeQualifier scopeQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class));
            // Goes into the same module.getDefinitions() set as the definitions above, but keyed by
            // scopeQualifier instead of module.getRootScope().
            HashSet definitions = module.getDefinitions();
            ActivityScopeFactory storagePermissionFactory = ActivityScopeFactory.INSTANCE;
            // Unlike the others, these options are built directly rather than taken from
            // module.makeOptions(false, false).
            Options storagePermissionOptions = new Options(false, false, false);
            // Kind.Single under the MainActivity qualifier gives one StoragePermissionChecker per
            // MainActivity scope instance rather than one per application.
            org.koin.core.module.ModuleKt.addDefinition(definitions, new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(StoragePermissionChecker.class), null, storagePermissionFactory, singleKind, secondaryTypes, storagePermissionOptions, new Properties()));
            // The MainActivity qualifier is also recorded in module.getScopes(), next to the definition
            // added under it.
            module.getScopes().add(scopeQualifier);

            return Unit.INSTANCE;
        }
    }
}
