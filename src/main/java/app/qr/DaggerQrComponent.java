/*
 * Assembles the QR screen's object graph on demand. factory hands out a builder, and
 * createQrComponent checks both arguments and returns a fresh ComponentImpl. Its scoped providers
 * build the router, store, holder and node the first time they are asked for, so no graph object
 * is built during construction. The first getQrModel or getScanResults call pulls the chain, with
 * the store reading the scoped input and the parent's store factory. Every other getter forwards
 * to the parent's dependencies on each call. This graph therefore owns only the QR main input,
 * settings input, router, store, holder and node.
 */
package app.qr;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.BankCardRestClient;
import api.NorviTecRestClient;
import api.SelriRenRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card.qr.QrMainInput;
import app.card.qr.RouterFactory;
import app.card4.BrariRaEntityDao;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.cardcreate2.CardCreateBuilder;
import app.cards3.CardRouter;
import app.cards3.ChildStackComponent;
import app.cards3.ScreenComponent;
import app.cards3.ScreenRib;
import app.launch.ActivityLauncher;
import app.navigation3.AddBankCardBuilder;
import app.otp.OtpRouterBuilder;
import app.permissions2.PermissionRequester;
import app.ralnerel.RibBuilder;
import app.router.BrariRaBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import qr.main.QrMainViewModel;
import rest.LoyalCardRestClient;
import qr.main.QrStore;
import qr.main.Store;
import rib.RibHost;
import settings.router.SettingsBuilder;
import settings.router.SettingsInput;
import smsretriever.Clock2;
import smsretriever.SmsCodeRetriever;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

/**
 * The graph of {@link QrComponent} (the QR screen), written in the form Dagger generates: one
 * ComponentImpl per factory call, over the {@link RibHost} and the opening graph's
 * {@link QrDependencies}. The router ({@link CardRouter}) gets its seven child builders, each built
 * over this graph, which implements every child's Deps interface from the member of the same type;
 * the QR main child's input ({@link QrMainInput}) is made once and shared by the store's executor
 * and the QR main. The node is {@link ScreenRib}; the plugin {@link ChildStackComponent} binds the store
 * to the router.
 */
public final class DaggerQrComponent {
    /**
     * Private constructor, so the class is used only through factory.
     */
    private DaggerQrComponent() {
    }

    /**
     * Each call returns a new stateless builder; components come only from its createQrComponent.
     */
    public static QrComponent.QrComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements QrComponent.QrComponentBuilder {
        @Override
        public QrComponent createQrComponent(RibHost buildContext, QrDependencies qrDeps) {
            // Fails at once with a NullPointerException when either argument is null, before any
            // graph state exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(qrDeps);
            // Each call yields an independent graph, so two QR screens never share a router, store
            // or input.
            return new ComponentImpl(buildContext, qrDeps);
        }
    }

    private static final class ComponentImpl implements QrComponent {
        private final RibHost buildContext;

        private final QrDependencies qrDeps;

        /**
         * Handed to the seven child builders in the router provider, which is how each child
         * reaches the getters below.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * The six provider fields are set once in initialize and wrapped in DoubleCheck. Each
         * builds its object on the first get, with locking for concurrent callers, and returns
         * that same object afterwards.
         */
        private Provider<QrMainInput> qrMainInputProvider;

        private Provider<CardRouter> cardRouterProvider;

        private Provider<Store> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ScreenRib> nodeProvider;

        private Provider<SettingsInput> settingsInputProvider;

        /**
         * Both fields are assigned before initialize so the providers can use them; the providers
         * read them only when asked, not during construction.
         */
        private ComponentImpl(RibHost buildContextParam, QrDependencies qrDepsParam) {
            this.buildContext = buildContextParam;
            this.qrDeps = qrDepsParam;
            initialize();
        }

        /**
         * Order inside this method does not affect correctness. Each anonymous provider reads the
         * other provider fields at get time, and no get happens until initialize has returned.
         */
        private void initialize() {
            this.qrMainInputProvider = DoubleCheck.provider(new Provider<QrMainInput>() {
                @Override
                public QrMainInput get() {
                    return new QrMainInput();
                }
            });
            // Made here rather than taken from the parent, and scoped like the QR main input, so
            // every getSettingsInput call returns the same object.
            this.settingsInputProvider = DoubleCheck.provider(new Provider<SettingsInput>() {
                @Override
                public SettingsInput get() {
                    return new SettingsInput();
                }
            });
            this.cardRouterProvider = DoubleCheck.provider(new Provider<CardRouter>() {
                @Override
                public CardRouter get() {
                    // The seven builders are created once together with the router and all use
                    // this component for their dependencies; buildContext is the host passed to
                    // createQrComponent.
                    return new CardRouter(buildContext,
                            new AddBankCardBuilder(componentImpl),
                            new RibBuilder(componentImpl),
                            new BrariRaBuilder(componentImpl),
                            new OtpRouterBuilder(componentImpl),
                            new CardCreateBuilder(componentImpl),
                            new RouterFactory(componentImpl),
                            new SettingsBuilder(componentImpl));
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<Store>() {
                @Override
                public Store get() {
                    // getStoreFactory is called here, so a null store factory from the parent
                    // fails on the first store request, not at component creation.
                    return new QrStore(new QrMainViewModel(qrMainInputProvider.get()), getStoreFactory());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with null and held for the graph's lifetime; the node receives this
                    // one holder.
                    return new CacheHolder(null);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<ScreenRib>() {
                @Override
                public ScreenRib get() {
                    // Java evaluates these arguments left to right, so pulling the node forces the
                    // router, holder and store into existence in that order, reusing any already
                    // built.
                    return new ScreenRib(buildContext, cardRouterProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public ScreenComponent getQrModel() {
            // Returns the cached node, so repeated calls give the same ScreenRib.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getScanResults() {
            // Builds a new plugin and a new immutable one-element set on every call. Every such
            // plugin reuses the graph's single router and store, so they all act on the same
            // state.
            return Collections.<PluginComponent>singleton(new ChildStackComponent(buildContext,
                    cardRouterProvider.get(), storeProvider.get()));
        }

        @Override
        public QrMainInput getQrMainInput() {
            // Returns the same input the store's view model was built with, whether called before
            // or after the store exists.
            return qrMainInputProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Forwarded on every call; checkNotNullFromComponent throws a NullPointerException if
            // the parent returns null. The forwarding getters below behave the same way.
            return Preconditions.checkNotNullFromComponent(qrDeps.getStoreFactory());
        }

        @Override
        public StoreFactory getStorage2() {
            // Same parent store factory as getStoreFactory, under a second method name.
            return Preconditions.checkNotNullFromComponent(qrDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getDispatcherProvider());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            // Returns the same DispatcherProvider as getDispatcherProvider.
            return Preconditions.checkNotNullFromComponent(qrDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getMessageBannerManager());
        }

        @Override
        public MessageBannerManager getNetwork() {
            // Same MessageBannerManager as getMessageBannerManager.
            return Preconditions.checkNotNullFromComponent(qrDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            // Same AnalyticsManager as getAnalyticsManager.
            return Preconditions.checkNotNullFromComponent(qrDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getBalanceVisibilitySupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getResourceManager());
        }

        @Override
        public ResourceManager getImageLoader() {
            // Same ResourceManager as getResourceManager.
            return Preconditions.checkNotNullFromComponent(qrDeps.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getActivityLauncher());
        }

        @Override
        public ActivityLauncher getStorage() {
            // Same ActivityLauncher as getActivityLauncher.
            return Preconditions.checkNotNullFromComponent(qrDeps.getActivityLauncher());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getBankCardRestClient());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            // Same PhoneNumberSourceSupport as getPhoneNumberSourceSupport.
            return Preconditions.checkNotNullFromComponent(qrDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getSelriRenRestClient());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getCardReorderSupport());
        }

        @Override
        public CardReorderSupport getRepository() {
            // Same CardReorderSupport as getCardReorderSupport.
            return Preconditions.checkNotNullFromComponent(qrDeps.getCardReorderSupport());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getSendOtpSourceSupport());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            // Same SendOtpSourceSupport as getSendOtpSourceSupport.
            return Preconditions.checkNotNullFromComponent(qrDeps.getSendOtpSourceSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getClock2());
        }

        @Override
        public Clock2 getMetrics() {
            // Same Clock2 as getClock2.
            return Preconditions.checkNotNullFromComponent(qrDeps.getClock2());
        }

        @Override
        public SmsCodeRetriever getSmsCodeRetriever() {
            // The parent's Clock2 is returned as the SmsCodeRetriever, which compiles only because
            // Clock2 is assignable to that type; getClock2, getMetrics and this method all give
            // one object.
            return Preconditions.checkNotNullFromComponent(qrDeps.getClock2());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getNewsDao());
        }

        @Override
        public NewsDao getAuthStore() {
            // Same NewsDao as getNewsDao.
            return Preconditions.checkNotNullFromComponent(qrDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getNorviTecRestClient());
        }

        @Override
        public NorviTecRestClient getSettings() {
            // Same NorviTecRestClient as getNorviTecRestClient.
            return Preconditions.checkNotNullFromComponent(qrDeps.getNorviTecRestClient());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            // The parent exposes this TaxCashbackSupport as getBralaRoSupport;
            // getTaxCashbackSupport below returns the same object.
            return Preconditions.checkNotNullFromComponent(qrDeps.getBralaRoSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getLifecycle());
        }

        @Override
        public Lifecycle getRemoteConfig2() {
            // Same Lifecycle as getLifecycle.
            return Preconditions.checkNotNullFromComponent(qrDeps.getLifecycle());
        }

        @Override
        public SettingsInput getSettingsInput() {
            // Not forwarded: returns the graph's own scoped SettingsInput from initialize.
            return settingsInputProvider.get();
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getLoyalCardRestClient());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getPermissionRequester());
        }

        @Override
        public prefs.Preferences getPreferences() {
            // Asked of the parent on each call with no caching here, so whatever the parent
            // returns at that moment is what the children get.
            return Preconditions.checkNotNullFromComponent(qrDeps.getPreferences());
        }

        @Override
        public support.LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getLogoutSupport());
        }

        @Override
        public api.AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getAuthRestClient());
        }

        @Override
        public biometrics.BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getBiometricsSupport());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getNavigator());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getBralaRoRestClient());
        }

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(qrDeps.getPinCodeSource());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            // Makes the same getBralaRoSupport call, so both methods give the parent's
            // TaxCashbackSupport.
            return Preconditions.checkNotNullFromComponent(qrDeps.getBralaRoSupport());
        }
    }
}
