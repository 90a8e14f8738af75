/*
 * Builds the home screen's objects for one RibHost and one AppComponent and serves as the
 * dependency object for every child builder it creates. Construction only wires providers: a
 * single SwitchingProvider class stands in for twenty-three bindings chosen by id, and the store,
 * the input cache, the three routers, the event object and the checkout are each built once. The
 * plugin set is assembled from four factories, each pairing one router or the event object with
 * the shared store. Nothing is created until getCheckout or getStateSet asks. The remaining
 * methods forward to deps, many under a different name from the deps getter they read.
 */
package app.di3;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.AuthRestClient;
import api.BankCardRestClient;
import api.LoggerService;
import api.NorviTecRestClient;
import api.PreferencesService;
import api.RemoteConfigRestClient;
import api.SelriRenRestClient;
import app.base.PluginComponent;
import app.bonus.MelroDorDeps;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.card4.ListRepository;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.cardentry.AddCardBuilder;
import app.cardinput.InputComponentFactory;
import app.checkin.CardTokenSyncTask;
import app.checkin.DashboardViewModel;
import app.checkin.StackStore;
import app.factory5.ComponentFactories;
import app.factory5.VelveVelComponentFactory;
import app.feedback.nodes.FeedbackNodeBuilder;
import app.home.Checkout;
import app.home.CardNumberValidator;
import app.home.ComponentFactory;
import app.home.ControllerFactory;
import app.home.Event;
import app.home.HomeOverlayRouter;
import app.home.HomeRouterComponent;
import app.home.ModelFactory;
import app.home.PresenterFactory;
import app.home.RepositoryFactory;
import app.home.RouteFactory;
import app.home.SecondaryOverlayRouter;
import app.home.ServiceFactory;
import app.home.ViewModelFactory;
import app.launch.ActivityLauncher;
import app.loyalty.detail.LoyaltyRootBuilder;
import app.loyalty.history.HistoryBuilder;
import app.market.MarketBuilder;
import app.nav.NavigationBuilder;
import app.phone.flow.PhoneFlowBuilder;
import app.screen2.ScreenComponentFactory;
import app.selection.ui.SelectionComponentFactory;
import app.sync2.SyncBootstrapper;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import cardpending.component.CardPendingComponentFactory;
import checkout.CheckoutFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import deal.DealBuilder;
import dispatchers.DispatcherProvider;
import feature.feedbackflow.Router;
import feature.screen.ScreenBuilder;
import java.util.Set;
import javax.inject.Provider;
import prefs.Preferences;
import recovery2.DraveRioBuilder;
import rib.RibHost;
import settings2.SettingsRouter;
import support.AnalyticsSupport;
import support.CardPreference;
import support.CardTokenSourceSupport;
import support.Lifecycle;
import support.LogoutSupport;
import support.PhoneNumberSourceSupport;
import support.ResourceSupport;
import support.ShowcaseSupport;
import ui.language.LanguageComponentFactory;

/**
 * The home screen's graph ({@link HomeComponent}), written in the form Dagger generates: one
 * ComponentImpl per {@code factory().createComponent(buildContext, deps)}. What the app graph gives
 * is read from {@code deps} on each request; the home store, its input cache and the four routers
 * are single per component, since the home component and the four plugins that bind the routers
 * to the store must share them (a router's key may be taken once per context). The child builders
 * are made on each request and get this component as their dependencies.
 */
public final class DaggerHomeComponent {
    private DaggerHomeComponent() {
    }

    /**
     * Each call returns a new, stateless factory; every createComponent call on it yields a
     * separate graph with its own single instances.
     */
    public static HomeComponent.HomeComponentFactoryProvider factory() {
        return new Factory();
    }

    private static final class Factory implements HomeComponent.HomeComponentFactoryProvider {
        @Override
        public HomeComponent createComponent(RibHost buildContext, AppComponent deps) {
            // Both arguments are checked up front with a NullPointerException, because the
            // providers read these fields lazily and would otherwise fail far from the cause.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements HomeComponent {
        private final RibHost buildContext;

        private final AppComponent deps;

        /**
         * Each SwitchingProvider is given this reference so that the child builders it creates get
         * the whole component as their dependencies.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Wraps the RibHost, already known at this point, as a Provider, because the router,
         * checkout and plugin factories all take their inputs as providers.
         */
        private Provider<RibHost> buildContextProvider;

        /**
         * The fields below are set once in initialize and never reassigned; each holds a
         * DoubleCheck wrapper except the set provider.
         */
        private Provider<StackStore> stackStoreProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<HomeRouterComponent> homeRouterComponentProvider;

        private Provider<HomeOverlayRouter> homeOverlayRouterProvider;

        private Provider<SecondaryOverlayRouter> secondaryOverlayRouterProvider;

        private Provider<Event> eventProvider;

        private Provider<Checkout> checkoutProvider;

        private Provider<Set<PluginComponent>> setOfPluginComponentProvider;

        private ComponentImpl(RibHost buildContextParam, AppComponent depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Providers are assigned before the providers that take them; nothing is built here.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // InstanceFactory returns the same RibHost on every get, so all factories see the one
            // context passed to createComponent.
            this.buildContextProvider = dagger.internal.InstanceFactory.create(buildContext);
            // Memoizing id 0 means the card sync task and DashboardViewModel that go into the
            // store are also built only once per component.
            this.stackStoreProvider = DoubleCheck.provider(new SwitchingProvider<StackStore>(componentImpl, 0));
            // Id 1 builds the input cache from deps.getMapper(); DoubleCheck makes the checkout
            // and anything else that asks share it.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            // The raw Provider cast lets the factory's result be assigned to the typed field; the
            // unchecked warning is suppressed on initialize. The child-builder providers passed in
            // (ids 2 to 7) are not memoized, so each get on them makes a new builder.
            this.homeRouterComponentProvider = DoubleCheck.provider((Provider) RepositoryFactory.of(
                    buildContextProvider,
                    new SwitchingProvider<InputComponentFactory>(componentImpl, 2),
                    new SwitchingProvider<ScreenComponentFactory>(componentImpl, 3),
                    new SwitchingProvider<SettingsRouter>(componentImpl, 4),
                    new SwitchingProvider<LanguageComponentFactory>(componentImpl, 5),
                    new SwitchingProvider<SyncBootstrapper>(componentImpl, 6),
                    new SwitchingProvider<Router>(componentImpl, 7)));
            // Ids 8 to 17 supply this router's ten child builders; the router itself is built
            // once, but its inner providers create anew on each get.
            this.homeOverlayRouterProvider = DoubleCheck.provider((Provider) ViewModelFactory.of(
                    buildContextProvider,
                    new SwitchingProvider<NavigationBuilder>(componentImpl, 8),
                    new SwitchingProvider<AddCardBuilder>(componentImpl, 9),
                    new SwitchingProvider<PhoneFlowBuilder>(componentImpl, 10),
                    new SwitchingProvider<SelectionComponentFactory>(componentImpl, 11),
                    new SwitchingProvider<DraveRioBuilder>(componentImpl, 12),
                    new SwitchingProvider<MarketBuilder>(componentImpl, 13),
                    new SwitchingProvider<DealBuilder>(componentImpl, 14),
                    new SwitchingProvider<CheckoutFactory>(componentImpl, 15),
                    new SwitchingProvider<FeedbackNodeBuilder>(componentImpl, 16),
                    new SwitchingProvider<CardPendingComponentFactory>(componentImpl, 17)));
            // Ids 18 to 20 supply the three builders of this router.
            this.secondaryOverlayRouterProvider = DoubleCheck.provider((Provider) RouteFactory.of(
                    buildContextProvider,
                    new SwitchingProvider<ScreenBuilder>(componentImpl, 18),
                    new SwitchingProvider<HistoryBuilder>(componentImpl, 19),
                    new SwitchingProvider<LoyaltyRootBuilder>(componentImpl, 20)));
            // Id 21 gives the app graph's ResourceManager as it stands, and id 22 builds a new
            // WebPageComponentBuilder over this component on each get.
            this.eventProvider = DoubleCheck.provider((Provider) ServiceFactory.of(
                    buildContextProvider,
                    new SwitchingProvider<ResourceManager>(componentImpl, 21),
                    new SwitchingProvider<WebPageComponentBuilder>(componentImpl, 22)));
            // Passing the memoized provider objects, the same ones the plugin factories receive,
            // is what lets the checkout and the plugins act on one shared store and one instance
            // of each router.
            this.checkoutProvider = DoubleCheck.provider((Provider) ComponentFactory.of(
                    buildContextProvider,
                    homeRouterComponentProvider,
                    homeOverlayRouterProvider,
                    secondaryOverlayRouterProvider,
                    eventProvider,
                    cacheHolderProvider,
                    stackStoreProvider));
            // The plugins bind the routers to the store once the home component is attached.
            this.setOfPluginComponentProvider = SetFactory.<PluginComponent>builder(4, 0)
                    .addProvider((Provider) PresenterFactory.of(buildContextProvider, homeRouterComponentProvider, stackStoreProvider))
                    .addProvider((Provider) ModelFactory.of(buildContextProvider, homeOverlayRouterProvider, stackStoreProvider))
                    .addProvider((Provider) ControllerFactory.of(buildContextProvider, secondaryOverlayRouterProvider, stackStoreProvider))
                    .addProvider((Provider) app.home.StoreFactory.of(buildContextProvider, eventProvider, stackStoreProvider))
                    .build();
        }

        @Override
        public Checkout getCheckout() {
            // The first call builds the checkout and everything it pulls in; later calls return
            // the same object.
            return checkoutProvider.get();
        }

        @Override
        public Set<PluginComponent> getStateSet() {
            // The set provider is not wrapped in DoubleCheck, so every call asks the four plugin
            // factories again; each factory takes the build context, one of the routers or the
            // event object, and the shared stack store. The builder is sized for four individual
            // providers and no collection providers.
            return setOfPluginComponentProvider.get();
        }

        // ---- the home store (its card sync and executor read the app graph) ----

        private CardTokenSyncTask cardTokenSyncTask() {
            // Builds a new task on each call from nine app-graph values; it is called only while
            // building the store (id 0), which DoubleCheck limits to once per component.
            return new CardTokenSyncTask(deps.getCrashReporter(), deps.getAuthStore(), deps.preferences(),
                    deps.getNotifications2(), deps.getSettings(), deps.getSessionManager(),
                    deps.getTimeProvider(), deps.getAnalytics(), deps.getScheduler());
        }

        // ---- AppComponent, handed on from the app graph ----

        @Override public config.NetworkConfig getNetworkConfig() { return deps.getNetworkConfig(); }
        /**
         * Each method in this block forwards to the deps method of the same name and is read on
         * every call, so a value that changes in the app graph shows up here at once.
         */
        @Override public Preferences getPreferences() { return deps.getPreferences(); }
        @Override public api.DatabaseService getDatabase2() { return deps.getDatabase2(); }
        @Override public PreferencesService getPreferences2() { return deps.getPreferences2(); }
        @Override public LoggerService getLogger() { return deps.getLogger(); }
        @Override public app.network.EventBus getClock() { return deps.getClock(); }
        @Override public support.Repository getRepository2() { return deps.getRepository2(); }
        @Override public ListRepository getNetworkClient() { return deps.getNetworkClient(); }
        @Override public CardPreference getCache() { return deps.getCache(); }
        @Override public AnalyticsSupport getAnalytics3() { return deps.getAnalytics3(); }
        @Override public ShowcaseSupport getConfig() { return deps.getConfig(); }
        @Override public CardTokenSourceSupport getScheduler() { return deps.getScheduler(); }
        @Override public StoreFactory getStorage2() { return deps.getStorage2(); }
        @Override public ResourceSupport getResources() { return deps.getResources(); }
        @Override public DispatcherProvider getAnalytics() { return deps.getAnalytics(); }
        @Override public MessageBannerManager getNetwork() { return deps.getNetwork(); }
        @Override public CardNumberValidator getMapper() { return deps.getMapper(); }
        @Override public AnalyticsManager getNotifications2() { return deps.getNotifications2(); }
        @Override public ResourceManager getImageLoader() { return deps.getImageLoader(); }
        @Override public ActivityLauncher getStorage() { return deps.getStorage(); }
        @Override public NewsDao getAuthStore() { return deps.getAuthStore(); }
        @Override public NorviTecRestClient getSettings() { return deps.getSettings(); }
        @Override public support.CardReorderSupport getRepository() { return deps.getRepository(); }
        @Override public support.LanguageSourceSupport getSecureStorage() { return deps.getSecureStorage(); }
        @Override public PhoneNumberSourceSupport getCoroutines() { return deps.getCoroutines(); }
        @Override public SyncRepository getCrashReporter() { return deps.getCrashReporter(); }
        @Override public BrariRaEntityDao preferences() { return deps.preferences(); }
        @Override public Lifecycle getRemoteConfig2() { return deps.getRemoteConfig2(); }
        @Override public LogoutSupport getStringProvider() { return deps.getStringProvider(); }
        @Override public AuthRestClient getAccountStore() { return deps.getAccountStore(); }
        @Override public support.BalanceVisibilitySupport router() { return deps.router(); }
        @Override public AnalyticsPendingEventsManager getCacheStore() { return deps.getCacheStore(); }
        @Override public SelriRenRestClient getTimeProvider() { return deps.getTimeProvider(); }
        @Override public BankCardRestClient getSessionManager() { return deps.getSessionManager(); }
        @Override public RemoteConfigRestClient getRemoteConfig() { return deps.getRemoteConfig(); }
        @Override public support.StoreReviewSupport storeReviewPolicy() { return deps.storeReviewPolicy(); }
        @Override public support.NewsSupport newsPolicy() { return deps.newsPolicy(); }
        @Override public network.NewsRestClient newsClient() { return deps.newsClient(); }
        @Override public support.PlateBannerSupport plateBannerPolicy() { return deps.plateBannerPolicy(); }
        @Override public support.SelriRenSupport selriRenPolicy() { return deps.selriRenPolicy(); }
        @Override public network.PromotionRestClient promotionClient() { return deps.promotionClient(); }
        /**
         * Reads deps.promotionClient(), the same source as promotionClient above, so both names
         * give whatever that one deps method returns.
         */
        @Override public network.PromotionRestClient getPromotionRestClient() { return deps.promotionClient(); }
        @Override public app.migration.CatalogRepository catalogRepository() { return deps.catalogRepository(); }
        /**
         * Like catalogRepository above, it reads deps.catalogRepository(); likewise
         * getListRepository below reads deps.getNetworkClient().
         */
        @Override public app.migration.CatalogRepository getRequestSupport() { return deps.catalogRepository(); }
        @Override public ListRepository getListRepository() { return deps.getNetworkClient(); }
        /**
         * Not taken from deps: each call asks ComponentFactories for a new binding, and nothing
         * here keeps the result.
         */
        @Override public settings2.CatalogMainInputProducer getCatalogMainInputProducer() { return ComponentFactories.INSTANCE.createSettingsBinding(); }

        // ---- what the child graphs ask of the home graph ----

        @Override public BankCardRestClient getLocalization() { return deps.getSessionManager(); }
        /**
         * This block serves the child graphs' names by reading differently named deps getters; for
         * example getDispatcherProvider returns deps.getAnalytics() and getMessageBannerManager
         * returns deps.getNetwork(), so changing which deps getter an alias reads changes what
         * every child asking by that name receives.
         */
        @Override public StoreFactory storeFactory() { return deps.getStorage2(); }
        @Override public StoreFactory getStoreFactory() { return deps.getStorage2(); }
        @Override public ActivityLauncher activityLauncher() { return deps.getStorage(); }
        @Override public ActivityLauncher getActivityLauncher() { return deps.getStorage(); }
        @Override public AnalyticsManager analyticsManager() { return deps.getNotifications2(); }
        @Override public AnalyticsManager getAnalyticsManager() { return deps.getNotifications2(); }
        @Override public ResourceManager resourceManager() { return deps.getImageLoader(); }
        @Override public Lifecycle paperReceiptPolicy() { return deps.getRemoteConfig2(); }
        @Override public PhoneNumberSourceSupport phoneNumberSourceSupport() { return deps.getCoroutines(); }
        @Override public AuthRestClient getAuthRestClient() { return deps.getAccountStore(); }
        @Override public DispatcherProvider getDispatcherProvider() { return deps.getAnalytics(); }
        @Override public LogoutSupport getLogoutSupport() { return deps.getStringProvider(); }
        @Override public MessageBannerManager getMessageBannerManager() { return deps.getNetwork(); }
        public SyncRepository getBankCardEntityDao() { return deps.getCrashReporter(); }
        public NewsDao getNorviTecEntityDao() { return deps.getAuthStore(); }
        public BrariRaEntityDao getBrariRaEntityDao() { return deps.preferences(); }
        public support.CardReorderSupport getCardReorderSupport() { return deps.getRepository(); }
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() { return deps.getCacheStore(); }
        public CardPreference getCardPreference() { return deps.getCache(); }
        public support.LanguageSourceSupport getLanguageSourceSupport() { return deps.getSecureStorage(); }
        public support.StoreReviewSupport getStoreReviewSupport() { return deps.storeReviewPolicy(); }
        public app.network.EventBus getCatalogRestClient() { return deps.getClock(); }
        public support.NewsSupport getNewsSupport() { return deps.newsPolicy(); }
        public network.NewsRestClient getNewsRestClient() { return deps.newsClient(); }
        public support.PlateBannerSupport getPlateBannerSupport() { return deps.plateBannerPolicy(); }
        public support.SelriRenSupport getSelriRenSupport() { return deps.selriRenPolicy(); }
        public support.ShowcaseSupport getShowcaseSupport() { return deps.getConfig(); }

        /**
         * One provider class for every binding that has no factory of its own; id picks the
         * binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The outer component whose deps and buildContext each case reads; the providers are
             * static classes and so must hold it explicitly.
             */
            private final ComponentImpl componentImpl;

            /**
             * Must equal one of the case labels below, 0 to 22; the same number is used in
             * initialize to bind the provider to its role.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The cast (T) is unchecked: a provider created with the wrong type parameter for
                // its id compiles, but fails with a ClassCastException where the caller uses the
                // result.
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // The home store is built from the remote-config value, a fresh card sync
                        // task, this component's RibHost, a new DashboardViewModel over
                        // deps.getConfig() and the app graph's store factory.
                        return (T) VelveVelComponentFactory.INSTANCE.createVelveVelComponent(
                                c.deps.getRemoteConfig2(),
                                c.cardTokenSyncTask(),
                                c.buildContext,
                                new DashboardViewModel(c.deps.getConfig()),
                                c.deps.getStorage2());
                    case 1:
                        // The input cache depends only on deps.getMapper().
                        return (T) ComponentFactories.INSTANCE.createHomeInputComponent(c.deps.getMapper());
                    case 2:
                        // Ids 2 to 20 and 22 each construct a new builder or factory over this
                        // component; for example get on id 18 runs new ScreenBuilder(c).
                        return (T) new InputComponentFactory(c);
                    case 3:
                        return (T) new ScreenComponentFactory(c);
                    case 4:
                        return (T) new SettingsRouter(c);
                    case 5:
                        return (T) new LanguageComponentFactory(c);
                    case 6:
                        return (T) new SyncBootstrapper(c);
                    case 7:
                        return (T) new Router(c);
                    case 8:
                        return (T) new NavigationBuilder(c);
                    case 9:
                        return (T) new AddCardBuilder(c);
                    case 10:
                        return (T) new PhoneFlowBuilder(c);
                    case 11:
                        return (T) new SelectionComponentFactory(c);
                    case 12:
                        return (T) new DraveRioBuilder(c);
                    case 13:
                        return (T) new MarketBuilder(c);
                    case 14:
                        return (T) new DealBuilder(c);
                    case 15:
                        return (T) new CheckoutFactory(c);
                    case 16:
                        return (T) new FeedbackNodeBuilder(c);
                    case 17:
                        return (T) new CardPendingComponentFactory(c);
                    case 18:
                        return (T) new ScreenBuilder(c);
                    case 19:
                        return (T) new HistoryBuilder(c);
                    case 20:
                        return (T) new LoyaltyRootBuilder(c);
                    case 21:
                        // The only case that builds nothing: it returns the app graph's
                        // image-loader value, typed as a ResourceManager.
                        return (T) c.deps.getImageLoader();
                    case 22:
                        return (T) new WebPageComponentBuilder(c);
                    default:
                        // Reached only for an id with no case here, such as one added in
                        // initialize without a matching branch.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
