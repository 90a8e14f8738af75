/*
 * Builds the object graph for one QR main screen from a RibHost and a QrMainDeps. The static
 * factory() hands out a Factory whose create() checks both arguments and returns a fresh
 * ComponentImpl. ComponentImpl wires memoized providers in initialize(), so its three routers, the
 * connector, the store and the node are each built on first request and then reused for the life
 * of that instance. The node and every plugin from getKeys() are built from those same routers and
 * store. Every other getter forwards to the matching QrMainDeps member, so child builders handed
 * this graph read their inputs straight from the deps.
 */
package app.root.api;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.BankCardRestClient;
import api.NorviTecRestClient;
import api.SelriRenRestClient;
import app.balance.BalanceBootstrapper;
import app.balance.BalanceStore;
import app.balance.CardsStore;
import app.balance.EmptyValue;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card.qr.QrCardRouter;
import app.card.qr.QrRouter;
import app.card.qr.QrRouterBinder;
import app.card.qr.RouterComponent;
import app.card.qr.RouterOverlayComponent;
import app.card.qr.RouterPresenter;
import app.card.qr.RouterScreen;
import app.card.qr.SecondaryQrCardRouter;
import app.card4.BrariRaEntityDao;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.config.CacheConfig;
import app.cardentry.AddCardBuilder;
import app.launch.ActivityLauncher;
import app.lottery.LotteryRouterBuilder;
import app.paymentflow.PaymentComponentFactory;
import app.phone.flow.PhoneFlowBuilder;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dispatchers.DispatcherProvider;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import loyalcardselect.NorviTecSelectBuilder;
import lottery.ViewBuilder;
import recovery2.DraveRioBuilder;
import rib.RibHost;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.TaxCashbackSupport;

/**
 * The graph of {@link RootComponent} (the QR main child), in the form Dagger generates: one
 * ComponentImpl per factory call, over the {@link RibHost} and the QR screen's {@link QrMainDeps}.
 * Its three routers get their children's builders, each built over this graph, which implements
 * every child's Deps interface from the member of the same type; the store's executor
 * ({@link CardsStore}) takes its sources from the deps. The node is {@link RouterPresenter}; the
 * plugins bind the store to each router.
 */
public final class RootFactory {
    /**
     * Private, so no instance exists; the graph is reached only through factory().
     */
    private RootFactory() {
    }

    /**
     * Returns a new stateless Factory on each call. A caller can keep one and call create() any
     * number of times, each call giving an independent graph.
     */
    public static RootComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements RootComponent.Factory {
        @Override
        public RootComponent create(RibHost buildContext, QrMainDeps qrMainDeps) {
            // Rejects a null host or null deps here with a NullPointerException, at create time,
            // instead of later when a provider first reads them.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(qrMainDeps);
            return new ComponentImpl(buildContext, qrMainDeps);
        }
    }

    /**
     * One graph instance: it holds the two inputs and six memoized providers, and it implements
     * RootComponent so it can also be handed to child builders as their dependencies.
     */
    private static final class ComponentImpl implements RootComponent {
        private final RibHost buildContext;

        private final QrMainDeps qrMainDeps;

        /**
         * Same object as this, captured by the anonymous providers so each child builder receives
         * the enclosing graph; inside an anonymous class, this names the provider instead.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Assigned once in initialize() and null before that, which is why the constructor calls
         * initialize() before returning.
         */
        private Provider<QrCardRouter> qrCardRouterProvider;

        private Provider<SecondaryQrCardRouter> secondaryQrCardRouterProvider;

        private Provider<QrRouter> qrRouterProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<BalanceStore> storeProvider;

        private Provider<RouterPresenter> nodeProvider;

        /**
         * Both fields are set before initialize() runs. The providers read buildContext and
         * qrMainDeps only when get() runs, so nothing is constructed inside the constructor
         * itself.
         */
        private ComponentImpl(RibHost buildContextParam, QrMainDeps qrMainDepsParam) {
            this.buildContext = buildContextParam;
            this.qrMainDeps = qrMainDepsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck.provider memoizes: the first get() builds the router and every later
            // get() on this graph returns that same instance. Its locking stops two threads from
            // building two routers, so the five child builders are created once per graph.
            this.qrCardRouterProvider = DoubleCheck.provider(new Provider<QrCardRouter>() {
                @Override
                public QrCardRouter get() {
                    return new QrCardRouter(buildContext,
                            new AddCardBuilder(componentImpl),
                            new ViewBuilder(componentImpl),
                            new LotteryRouterBuilder(componentImpl),
                            new app.pages.ScreenBuilder(componentImpl),
                            new NorviTecSelectBuilder(componentImpl));
                }
            });
            // Memoized like the first router; its four child builders also receive this graph, so
            // they read the same forwarding getters.
            this.secondaryQrCardRouterProvider = DoubleCheck.provider(new Provider<SecondaryQrCardRouter>() {
                @Override
                public SecondaryQrCardRouter get() {
                    return new SecondaryQrCardRouter(buildContext,
                            new feature.screen.ScreenBuilder(componentImpl),
                            new PhoneFlowBuilder(componentImpl),
                            new DraveRioBuilder(componentImpl),
                            new PaymentComponentFactory(componentImpl));
                }
            });
            this.qrRouterProvider = DoubleCheck.provider(new Provider<QrRouter>() {
                @Override
                public QrRouter get() {
                    // ResourceManager is read from the deps at the first get(), not at
                    // construction, so a null from the deps fails with NullPointerException at
                    // that moment.
                    return new QrRouter(buildContext, getResourceManager(), new WebPageComponentBuilder(componentImpl));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Wraps the QR main input from the deps. Because the provider is memoized, the
                    // node sees one connector per graph.
                    return new CacheHolder(getQrMainInput());
                }
            });
            // The executor's Channel is CONFLATED and keeps only the newest unreceived element:
            // sending A and then B before any receive leaves the receiver with B.
            // kotlinx.coroutines requires BufferOverflow.SUSPEND with CONFLATED, and the null
            // third argument sets no handler for undelivered elements. There is one channel per
            // store, hence one per graph.
            this.storeProvider = DoubleCheck.provider(new Provider<BalanceStore>() {
                @Override
                public BalanceStore get() {
                    // The store is created through the deps' StoreFactory from an executor and a
                    // bootstrapper; the executor takes fifteen inputs, all but the channel read
                    // from the deps. BalanceBootstrapper fetches BalanceVisibilitySupport and
                    // NewsDao from the deps again rather than reusing the executor's arguments.
                    // They match only if the deps return the same objects. Because this provider
                    // is memoized, the node and all three plugins share one store.
                    return BalanceStore.Companion.create(getStoreFactory(), new CardsStore(
                            getAnalyticsManager(),
                            getAnalyticsPendingEventsManager(),
                            getBalanceVisibilitySupport(),
                            getSyncRepository(),
                            getBankCardRestClient(),
                            ChannelKt.<EmptyValue>Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null),
                            getDispatcherProvider(),
                            getNewsDao(),
                            getNorviTecRestClient(),
                            getMessageBannerManager(),
                            getLifecycle(),
                            getPhoneNumberSourceSupport(),
                            getBralaRoSupport(),
                            getSelriRenRestClient(),
                            getBrariRaEntityDao()),
                            new BalanceBootstrapper(getBalanceVisibilitySupport(), getNewsDao()));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<RouterPresenter>() {
                @Override
                public RouterPresenter get() {
                    // Calling get() on all five providers builds any router, connector or store
                    // not yet made. Since they are memoized, a later getKeys() binds the plugins
                    // to these same instances: for example, getStore() followed by getKeys()
                    // constructs the store once, not twice.
                    return new RouterPresenter(buildContext, qrCardRouterProvider.get(),
                            secondaryQrCardRouterProvider.get(), qrRouterProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public RouterScreen getStore() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getKeys() {
            // Each call builds a fresh set of three new plugin objects, with 3 as the size hint.
            // Each plugin receives the memoized router and store, so two calls give distinct
            // plugins over shared routers and store.
            return SetBuilder.<PluginComponent>newSetBuilder(3)
                    .add(new RouterComponent(buildContext, qrCardRouterProvider.get(), storeProvider.get()))
                    .add(new RouterOverlayComponent(buildContext, secondaryQrCardRouterProvider.get(),
                            storeProvider.get()))
                    .add(new QrRouterBinder(buildContext, qrRouterProvider.get(), storeProvider.get()))
                    .build();
        }

        @Override
        public CacheConfig getQrMainInput() {
            // Each forwarding getter rereads qrMainDeps on every call and caches nothing.
            // checkNotNullFromComponent throws NullPointerException if the deps return null.
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getQrMainInput());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getStoreFactory());
        }

        @Override
        public StoreFactory getStorage2() {
            // Serves a second member of the same type from the single StoreFactory in the deps, so
            // getStorage2() and getStoreFactory() reach one source. The paired getters that follow
            // repeat this pattern.
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getDispatcherProvider());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            // Returns the deps' DispatcherProvider, the same source as getDispatcherProvider().
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getMessageBannerManager());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getResourceManager());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getActivityLauncher());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getSyncRepository());
        }

        @Override
        public SyncRepository getBankCardEntityDao() {
            // getBankCardEntityDao() and getCrashReporter() both return the deps' SyncRepository,
            // so three getters share that one source.
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getSyncRepository());
        }

        @Override
        public SyncRepository getCrashReporter() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getBankCardRestClient());
        }

        @Override
        public BankCardRestClient getLocalization() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getBankCardRestClient());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getPhoneNumberSourceSupport());
        }

        /**
         * TaxCashbackSupport comes from bralaRoSupport, the only deps member of that type; no
         * second getter here exposes it.
         */
        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getBralaRoSupport());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getCardReorderSupport());
        }

        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getCardReorderSupport());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getBalanceVisibilitySupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getSelriRenRestClient());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getNorviTecRestClient());
        }

        @Override
        public Lifecycle getLifecycle() {
            // The deps' lifecycle member is also passed to the store's executor, so the store and
            // any caller of getLifecycle() both read that same deps member.
            return Preconditions.checkNotNullFromComponent(qrMainDeps.getLifecycle());
        }
    }
}
