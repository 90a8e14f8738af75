/*
 * Wires the main screen's dependency graph. ComponentImpl keeps the host and MainDeps, and
 * initialize sets up lazy providers that each build one object per graph: the router with its
 * child builders, six small input objects, the main store, a connector holder, and the RouterImpl
 * node. The node ties the router, connector, store and two MainDeps members together. All six
 * input objects go to the main store's processor, and five of them also reach children through
 * getters. Most remaining methods are Deps getters that read one MainDeps member on every call,
 * often under several names for one member.
 */
package app.main;

import support.SelriRenSupport;
import support.PlateBannerSupport;
import support.StoreReviewSupport;
import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.AuthRestClient;
import api.BankCardRestClient;
import api.DatabaseService;
import api.LoggerService;
import api.NorviTecRestClient;
import api.PreferencesService;
import api.RemoteConfigRestClient;
import api.SelriRenRestClient;
import app.binding3.MainRouter;
import app.binding3.Router;
import app.binding3.RouterImpl;
import app.binding3.TordaRoComponent;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.card4.ListRepository;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.cardcreate2.CardCreateBuilder;
import app.cards3.ComponentBuilder;
import app.cardsettings.DorroZaBuilder;
import app.catalog.CatalogBuilder;
import app.deletecard.DeleteCardBuilder;
import app.di.factories2.RequestExecutor;
import app.di.factories2.StoresComponentFactory;
import app.feedback.create.FeedbackNewBuilder;
import app.feedback.detail.FeedbackDetailBuilder;
import app.feedback.detail.FeedbackListInput;
import app.home.CardNumberValidator;
import app.home.CheckoutRouterFactory;
import app.launch.ActivityLauncher;
import app.loyalty.card.CardRouterBuilder;
import app.loyalty.history2.DetailsNodeBuilder;
import app.main2.MainProcessor;
import app.main2.MainStore;
import app.router.binding.AddBankCardBuilder;
import app.navigation4.NewsRouterBuilder;
import app.navigation5.CheckVoucherBuilder;
import app.network.EventBus;
import app.otp.OtpRouterBuilder;
import app.promotion.di.OnboardingComponent;
import app.promotion.ui2.PromotionNodeBuilder;
import app.router.BrariRaBuilder;
import app.router.component.HistoryComponentBuilder;
import app.screens.ApiProvider;
import app.stack6.FlowBuilder;
import app.telvazo.rib.TelvaZoRibBuilder;
import app.web3.NewsScreenFactory;
import app.weldevan.NorviTecBuilder;
import app.welvaro.WelvaRoInputBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import config.NetworkConfig;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import navigation.Resolver;
import network.NewsRestClient;
import prefs.Preferences;
import rib.RibHost;
import settings.router.SettingsBuilder;
import settings.router.SettingsInput;
import smsretriever.Clock2;
import smsretriever.SmsCodeRetriever;
import support.AnalyticsSupport;
import support.BalanceVisibilitySupport;
import support.CardPreference;
import support.CardReorderSupport;
import support.CardTokenSourceSupport;
import support.LanguageSourceSupport;
import support.Lifecycle;
import support.LogoutSupport;
import support.NewsSupport;
import support.PhoneNumberSourceSupport;
import support.Repository;
import support.ResourceSupport;
import support.SendOtpSourceSupport;
import support.ShowcaseSupport;

/**
 * The main graph of {@link MainComponent}, written in the form Dagger generates: one ComponentImpl
 * per factory call, over the {@link RibHost} and the opening graph's {@link MainDeps}.
 * The router ({@link MainRouter}) gets its 27 child builders, each built over this graph, which
 * implements every child's Deps interface: each member is the MainDeps member of the same type,
 * except the input producers of the children, which this graph makes once and shares with the main
 * store's executor. The node is {@link RouterImpl}; the plugin {@link TordaRoComponent} binds the
 * main store to the router.
 */
public final class DaggerMainComponent {
    /**
     * Never instantiated; factory() is the only entry point.
     */
    private DaggerMainComponent() {
    }

    /**
     * Each call returns a new Factory with no fields, so graphs built through it share nothing but
     * their bound values.
     */
    public static MainComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements MainComponent.Factory {
        @Override
        public MainComponent create(RibHost buildContext, MainDeps mainDeps) {
            // Both values are required, so a null host or MainDeps fails here with a
            // NullPointerException rather than at the first provider that reads it.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(mainDeps);
            // Each create call gives an independent graph: the DoubleCheck providers belong to one
            // ComponentImpl, so two graphs never share a router, store or input object.
            return new ComponentImpl(buildContext, mainDeps);
        }
    }

    /**
     * Implements both MainComponent and AppComponent, so one object answers callers of either. Its
     * fields are written only in the constructor and initialize.
     */
    private static final class ComponentImpl implements MainComponent, app.promotion4.AppComponent {
        private final RibHost buildContext;

        private final MainDeps mainDeps;

        /**
         * Alias of this, used inside the anonymous Provider classes below, where a bare this would
         * be the Provider itself. Each child builder receives it, so children read their
         * dependencies from this graph.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Router provider; set in initialize, which the constructor runs, so no method can see it
         * unset.
         */
        private Provider<MainRouter> mainRouterProvider;

        private Provider<CardNumberValidator> cardNumberValidatorProvider;

        /**
         * Input object given only to the main store's processor; unlike the other five inputs, no
         * getter here exposes it.
         */
        private Provider<app.screen2.ItemBinding> valroTroInputProvider;

        private Provider<FeedbackListInput> feedbackListInputProvider;

        private Provider<app.promotion.ui2.ItemBinding> promotionInputProvider;

        private Provider<SettingsInput> settingsInputProvider;

        private Provider<RequestExecutor> requestExecutorProvider;

        private Provider<MainStore> mainStoreProvider;

        /**
         * Holder of the connector passed to the node, one per graph.
         */
        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<RouterImpl> nodeProvider;

        /**
         * Assigns the bound values, then initialize wires the providers. No provider body runs
         * yet, so nothing is built until a getter asks.
         */
        private ComponentImpl(RibHost buildContextParam, MainDeps mainDepsParam) {
            this.buildContext = buildContextParam;
            this.mainDeps = mainDepsParam;
            initialize();
        }

        /**
         * Only creates DoubleCheck wrappers: each object below is built on the first get() of its
         * provider and reused after that, and DoubleCheck's locking keeps that first build to one
         * even under concurrent calls. The order of assignment matters little, because each body
         * reads the other provider fields only when it runs, after initialize has set them all.
         */
        private void initialize() {
            this.mainRouterProvider = DoubleCheck.provider(new Provider<MainRouter>() {
                @Override
                public MainRouter get() {
                    // The 27 builders are passed by position, so their order must match
                    // MainRouter's constructor parameters. All are created together, once, when
                    // the router is first requested by the node or by getSharedDependencies.
                    return new MainRouter(buildContext,
                            new AddBankCardBuilder(componentImpl),
                            new app.ralnerel.RibBuilder(componentImpl),
                            new BrariRaBuilder(componentImpl),
                            new OtpRouterBuilder(componentImpl),
                            new DorroZaBuilder(componentImpl),
                            new CardCreateBuilder(componentImpl),
                            new CatalogBuilder(componentImpl),
                            new OnboardingComponent(componentImpl),
                            new CheckVoucherBuilder(componentImpl),
                            new FeedbackDetailBuilder(componentImpl),
                            new CheckoutRouterFactory(componentImpl),
                            new CardRouterBuilder(componentImpl),
                            new TelvaZoRibBuilder(componentImpl),
                            new DetailsNodeBuilder(componentImpl),
                            new NorviTecBuilder(componentImpl),
                            new FeedbackNewBuilder(componentImpl),
                            new NewsScreenFactory(componentImpl),
                            new NewsRouterBuilder(componentImpl),
                            new PromotionNodeBuilder(componentImpl),
                            new app.promotion.router.RibBuilder(componentImpl),
                            new ComponentBuilder(componentImpl),
                            new SettingsBuilder(componentImpl),
                            new FlowBuilder(componentImpl),
                            new StoresComponentFactory(componentImpl),
                            new HistoryComponentBuilder(componentImpl),
                            new DeleteCardBuilder(componentImpl),
                            new WelvaRoInputBuilder(componentImpl));
                }
            });
            // One validator per graph, shared by the main store's processor and by children that
            // call getMapper.
            this.cardNumberValidatorProvider = DoubleCheck.provider(new Provider<CardNumberValidator>() {
                @Override
                public CardNumberValidator get() {
                    return new CardNumberValidator();
                }
            });
            this.valroTroInputProvider = DoubleCheck.provider(new Provider<app.screen2.ItemBinding>() {
                @Override
                public app.screen2.ItemBinding get() {
                    return new app.screen2.ItemBinding();
                }
            });
            // Shared FeedbackListInput: the same instance reaches the processor and the children
            // that call getFeedbackListInput, so both sides hold one object.
            this.feedbackListInputProvider = DoubleCheck.provider(new Provider<FeedbackListInput>() {
                @Override
                public FeedbackListInput get() {
                    return new FeedbackListInput();
                }
            });
            // Shared promotion ItemBinding, given to the processor and exposed to children as
            // getScreenFactory.
            this.promotionInputProvider = DoubleCheck.provider(new Provider<app.promotion.ui2.ItemBinding>() {
                @Override
                public app.promotion.ui2.ItemBinding get() {
                    return new app.promotion.ui2.ItemBinding();
                }
            });
            // SettingsInput and, below, RequestExecutor follow the same pattern: one instance
            // each, given to the processor and exposed through getSettingsInput and
            // getRequestExecutor.
            this.settingsInputProvider = DoubleCheck.provider(new Provider<SettingsInput>() {
                @Override
                public SettingsInput get() {
                    return new SettingsInput();
                }
            });
            this.requestExecutorProvider = DoubleCheck.provider(new Provider<RequestExecutor>() {
                @Override
                public RequestExecutor get() {
                    return new RequestExecutor();
                }
            });
            // Built once, on the first get() from the node or from getSharedDependencies, so the
            // node and every TordaRo plugin drive the same store.
            this.mainStoreProvider = DoubleCheck.provider(new Provider<MainStore>() {
                @Override
                public MainStore get() {
                    // The processor takes ten arguments in a fixed order: the AnalyticsManager,
                    // the SyncRepository (through getBankCardDao), the six shared input objects
                    // interleaved with the NewsDao, and last the BrariRaEntityDao (through
                    // preferences()). The store factory goes to MainStore itself. Each getter
                    // reads MainDeps now, so a null member fails on first store access.
                    return new MainStore(new MainProcessor(getAnalyticsManager(), getBankCardDao(),
                            valroTroInputProvider.get(), feedbackListInputProvider.get(),
                            cardNumberValidatorProvider.get(), getNewsDao(), promotionInputProvider.get(),
                            settingsInputProvider.get(), requestExecutorProvider.get(), preferences()),
                            getStoreFactory());
                }
            });
            // The node's connector holder, made with a null argument where the receipt graph
            // passes its input producer; one instance per graph.
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            // The node combines the router, the connector, MainDeps' Resolver and ApiProvider, and
            // the store. Building it forces the router, connector and store providers, so the
            // first getAnalyticsDeps call builds all of them.
            this.nodeProvider = DoubleCheck.provider(new Provider<RouterImpl>() {
                @Override
                public RouterImpl get() {
                    // Resolver and ApiProvider are read from MainDeps once, when the node is
                    // built; a null member fails with a NullPointerException at that moment.
                    return new RouterImpl(buildContext, mainRouterProvider.get(), cacheHolderProvider.get(),
                            Preconditions.checkNotNullFromComponent(mainDeps.getResolver()),
                            Preconditions.checkNotNullFromComponent(mainDeps.getApiProvider()),
                            mainStoreProvider.get());
                }
            });
        }

        /**
         * Returns the single node, typed as Router; every call gives the same RouterImpl.
         */
        @Override
        public Router getAnalyticsDeps() {
            return nodeProvider.get();
        }

        /**
         * Unlike the other outputs, builds a new TordaRoComponent on each call, though every one
         * wraps the same host, router and store. The returned set is immutable and holds exactly
         * one element.
         */
        @Override
        public Set<?> getSharedDependencies() {
            return Collections.singleton(new TordaRoComponent(buildContext, mainRouterProvider.get(),
                    mainStoreProvider.get()));
        }

        /**
         * The validator instance that the processor also holds.
         */
        @Override
        public CardNumberValidator getMapper() {
            return cardNumberValidatorProvider.get();
        }

        /**
         * From here on, most methods forward one MainDeps member through
         * checkNotNullFromComponent, which throws a NullPointerException when MainDeps returns
         * null. Nothing is cached, so each call asks MainDeps again. Several names map to one
         * member: getStoreFactory, getStorage2 and storeFactory all return the store factory, so
         * changing which member one name reads leaves the others as they are.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoreFactory());
        }

        /**
         * Same store factory as getStoreFactory, under another interface's name.
         */
        @Override
        public StoreFactory getStorage2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDispatcherProvider());
        }

        /**
         * Returns the DispatcherProvider, like getDispatcherProvider and dispatcherProvider().
         */
        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getMessageBannerManager());
        }

        /**
         * Returns the MessageBannerManager, as getMessageBannerManager and messageBannerManager()
         * do.
         */
        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAnalyticsManager());
        }

        /**
         * The AnalyticsManager again, the same member the processor receives through
         * getAnalyticsManager.
         */
        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getResourceManager());
        }

        /**
         * The ResourceManager under a second name; resourceManager() is the third.
         */
        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getActivityLauncher());
        }

        /**
         * The ActivityLauncher under a second name.
         */
        @Override
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getActivityLauncher());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsDao());
        }

        /**
         * The NewsDao under a second name; the processor reads it through getNewsDao.
         */
        @Override
        public NewsDao getAuthStore() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNorviTecRestClient());
        }

        /**
         * The NorviTecRestClient under a second name.
         */
        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNorviTecRestClient());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCardReorderSupport());
        }

        /**
         * The CardReorderSupport; getCardReorderSupport and cardReorderSupport() return the same
         * member.
         */
        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCardReorderSupport());
        }

        /**
         * PhoneNumberSourceSupport, also returned by getPhoneNumberSourceSupport.
         */
        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPhoneNumberSourceSupport());
        }

        /**
         * Clock2, the member also behind getClock2 and getSmsCodeRetriever.
         */
        @Override
        public Clock2 getMetrics() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getClock2());
        }

        /**
         * SendOtpSourceSupport, also returned by getSendOtpSourceSupport.
         */
        @Override
        public SendOtpSourceSupport getNotifications() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSendOtpSourceSupport());
        }

        /**
         * The Lifecycle member, also returned by getLifecycle.
         */
        @Override
        public Lifecycle getRemoteConfig2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLifecycle());
        }

        /**
         * The SyncRepository, which the processor receives through this method; getCrashReporter
         * and getSyncRepository return the same member.
         */
        @Override
        public SyncRepository getBankCardDao() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSyncRepository());
        }

        @Override
        public SyncRepository getCrashReporter() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBankCardRestClient());
        }

        /**
         * The BankCardRestClient under a second name.
         */
        @Override
        public BankCardRestClient getSessionManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBankCardRestClient());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBalanceVisibilitySupport());
        }

        /**
         * BalanceVisibilitySupport; balanceVisibilitySupport() and getBalanceVisibilitySupport
         * give the same member.
         */
        @Override
        public BalanceVisibilitySupport router() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBalanceVisibilitySupport());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsRestClient());
        }

        @Override
        public NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsSupport());
        }

        @Override
        public NetworkConfig getNetworkConfig() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNetworkConfig());
        }

        @Override
        public Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPreferences());
        }

        /**
         * The database, preferences and logger services pass straight through, one name each.
         */
        @Override
        public DatabaseService getDatabase2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDatabaseService());
        }

        @Override
        public PreferencesService getPreferences2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPreferencesService());
        }

        @Override
        public LoggerService getLogger() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLoggerService());
        }

        /**
         * The EventBus, also returned by getCatalogRestClient.
         */
        @Override
        public EventBus getClock() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getEventBus());
        }

        @Override
        public EventBus getCatalogRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getEventBus());
        }

        /**
         * The support Repository, read through MainDeps' getSupportRepository.
         */
        @Override
        public Repository getRepository2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSupportRepository());
        }

        @Override
        public ListRepository getNetworkClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getListRepository());
        }

        @Override
        public CardPreference getCache() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCardPreference());
        }

        @Override
        public AnalyticsSupport getAnalytics3() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAnalyticsSupport());
        }

        @Override
        public ShowcaseSupport getConfig() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getShowcaseSupport());
        }

        @Override
        public CardTokenSourceSupport getScheduler() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCardTokenSourceSupport());
        }

        @Override
        public ResourceSupport getResources() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getResourceSupport());
        }

        /**
         * LanguageSourceSupport, also returned by getLanguageSourceSupport.
         */
        @Override
        public LanguageSourceSupport getSecureStorage() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLanguageSourceSupport());
        }

        /**
         * The BrariRaEntityDao, which the processor receives through this method;
         * brariRaEntityDao() and getBrariRaEntityDao read the same member.
         */
        @Override
        public BrariRaEntityDao preferences() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBrariRaEntityDao());
        }

        /**
         * LogoutSupport, also returned by getLogoutSupport.
         */
        @Override
        public LogoutSupport getStringProvider() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLogoutSupport());
        }

        /**
         * The AuthRestClient, also returned by getAuthRestClient.
         */
        @Override
        public AuthRestClient getAccountStore() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAuthRestClient());
        }

        /**
         * AnalyticsPendingEventsManager, also returned by getAnalyticsPendingEventsManager.
         */
        @Override
        public AnalyticsPendingEventsManager getCacheStore() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAnalyticsPendingEventsManager());
        }

        /**
         * The SelriRenRestClient, also returned by getSelriRenRestClient.
         */
        @Override
        public SelriRenRestClient getTimeProvider() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSelriRenRestClient());
        }

        /**
         * The RemoteConfigRestClient, also returned by getRemoteConfigRestClient.
         */
        @Override
        public RemoteConfigRestClient getRemoteConfig() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getRemoteConfigRestClient());
        }
    

        /**
         * The short names that follow, storeReviewPolicy through storeFactory, repeat members
         * exposed above, except StoreReviewSupport, which only this name returns.
         */
        @Override
        public StoreReviewSupport storeReviewPolicy() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoreReviewSupport());
        }

        @Override
        public BalanceVisibilitySupport balanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBalanceVisibilitySupport());
        }

        @Override
        public CardReorderSupport cardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCardReorderSupport());
        }

        @Override
        public DispatcherProvider dispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager messageBannerManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager resourceManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getResourceManager());
        }

        @Override
        public BrariRaEntityDao brariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBrariRaEntityDao());
        }

        @Override
        public StoreFactory storeFactory() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoreFactory());
        }
    

        /**
         * Getters named after their MainDeps member; where a member already has another name
         * above, both names return the same value.
         */
        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSelriRenRestClient());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBrariRaEntityDao());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSendOtpSourceSupport());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSyncRepository());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPhoneNumberSourceSupport());
        }

        /**
         * Not a MainDeps member: the FeedbackListInput built once by this graph, the same object
         * the processor holds.
         */
        @Override
        public FeedbackListInput getFeedbackListInput() {
            return feedbackListInputProvider.get();
        }

        @Override
        public api.FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getFeedbackRestClient());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLanguageSourceSupport());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getVoucherRestClient());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPermissionRequester());
        }

        @Override
        public app.filepath.CameraImageRetriever getCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCameraImageRetriever());
        }

        @Override
        public app.result.GalleryImageRetriever getGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getGalleryImageRetriever());
        }

        @Override
        public imagecompress.ImageProcessor getImageProcessor() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getImageProcessor());
        }

        @Override
        public api.DeviceRestClient getDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDeviceRestClient());
        }

        @Override
        public support.AppSettingsSupport getAppSettingsSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAppSettingsSupport());
        }

        @Override
        public support.PreferencesSupport getPreferencesSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPreferencesSupport());
        }

        @Override
        public support.CrashReportSupport getCrashReportSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCrashReportSupport());
        }

        @Override
        public api.DeviceReporterRestClient getDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getDeviceReporterRestClient());
        }

        @Override
        public app.request.RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getRequestHandler());
        }

        @Override
        public app.review.ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getReviewManager());
        }

        @Override
        public support.AppInfoSupport getAppInfoSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAppInfoSupport());
        }

        @Override
        public localization.LocaleManager getLocaleManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLocaleManager());
        }

        /**
         * The promotion ItemBinding shared with the processor, under the name getScreenFactory.
         */
        @Override
        public app.promotion.ui2.ItemBinding getScreenFactory() {
            return promotionInputProvider.get();
        }

        /**
         * The PromotionRestClient, also returned by getPromotionRestClient.
         */
        @Override
        public network.PromotionRestClient promotionClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPromotionRestClient());
        }

        @Override
        public app.migration.CatalogRepository catalogRepository() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getCatalogRepository());
        }

        @Override
        public network.StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoreReviewRestClient());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLoyalCardRestClient());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNavigator());
        }

        @Override
        public biometrics.BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBiometricsSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLifecycle());
        }

        /**
         * TaxCashbackSupport comes from MainDeps' getBralaRoSupport; getBralaRoSupport below
         * returns the same member.
         */
        @Override
        public support.TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBralaRoSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAuthRestClient());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLogoutSupport());
        }

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPinCodeSource());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBralaRoRestClient());
        }

        /**
         * The graph's own SettingsInput and, next, RequestExecutor: the instances the processor
         * also received.
         */
        @Override
        public SettingsInput getSettingsInput() {
            return settingsInputProvider.get();
        }

        @Override
        public app.di.factories2.RequestExecutor getRequestExecutor() {
            return requestExecutorProvider.get();
        }

        /**
         * Android's LocationManager is taken from MainDeps like any other member; this graph
         * creates no platform services itself.
         */
        @Override
        public android.location.LocationManager getLocationManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getLocationManager());
        }

        @Override
        public api.StoresRestClient getStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getStoresRestClient());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAppReviewSupport());
        }

        @Override
        public RemoteConfigRestClient getRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getRemoteConfigRestClient());
        }

        /**
         * Clock2 under its own name; getMetrics and getSmsCodeRetriever return the same member.
         */
        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getClock2());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public support.TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getBralaRoSupport());
        }

        @Override
        public network.PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPromotionRestClient());
        }

        @Override
        public app.activity.ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getActivityPlugin());
        }

        /**
         * Returns MainDeps' Clock2 member as the SmsCodeRetriever, so one object serves both
         * roles, and the value MainDeps returns must be assignable to both types.
         */
        @Override
        public SmsCodeRetriever getSmsCodeRetriever() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getClock2());
        }
    

        /**
         * NewsSupport and, next, NewsRestClient again, under the names newsPolicy and newsClient.
         */
        @Override
        public NewsSupport newsPolicy() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsSupport());
        }

        @Override
        public NewsRestClient newsClient() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getNewsRestClient());
        }

        /**
         * PlateBannerSupport and SelriRenSupport are reached only through this name and
         * selriRenPolicy.
         */
        @Override
        public PlateBannerSupport plateBannerPolicy() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getPlateBannerSupport());
        }

        @Override
        public SelriRenSupport selriRenPolicy() {
            return Preconditions.checkNotNullFromComponent(mainDeps.getSelriRenSupport());
        }
    }
}
