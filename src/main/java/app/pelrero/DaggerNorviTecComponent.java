/*
 * Two outputs leave the graph. getRouter() builds the node from the router, the connector and the
 * store, and getFeatures() wraps the store-router plugin, made from those same router and store
 * instances, in a one-element set. The router gets the host and six page objects, each made with
 * componentImpl, so the pages read their values back through this class's getters. The first
 * sixteen getters read deps and throw on null; the nineteen after them each return one of those
 * sixteen under another name. Nothing is built until an output or getAddNorviTecInputProducer() is
 * first called.
 */
package app.pelrero;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.changephone3.ChangePhoneBuilder;
import app.di.factories.PersonalDataInputBuilder;
import app.draverio.DraveRioBuilder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.loyalty.addcard.AddNorviTecInputProducer;
import app.loyalty.addcard.CardAddBuilder;
import app.melritix.LoyaltyCardExecutor;
import app.melritix.LoyaltyCardStore;
import app.otp3.OtpComponent;
import app.permissions2.PermissionRequester;
import app.ralnerel.NorviTecRouter;
import app.ralnerel.RibComponent;
import app.ralnerel.RibPresenter;
import app.ralnerel.RouterStoreComponent;
import banner.MessageBannerManager;
import com.arkivanov.essenty.instancekeeper.InstanceKeeperExtKt;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import jalmetor.ScannerBuilder;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rest.LoyalCardRestClient;
import rib.RibHost;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link NorviTecComponent} (the add-card flow), in the form Dagger generates:
 * factory().build(host, deps) makes one ComponentImpl. Each page's builder takes this component as
 * its Deps; every Deps getter hands on the member of {@link NorviTecDeps} of its type. The flow's
 * store is kept in the host's instance keeper; its executor and the card data page share one input
 * producer (a scanned card number goes to the card data page through it), kept there too, so a
 * component built again over a kept store hands the page the producer that store's executor feeds.
 * The router, the store, the connector, the node and the store-router plugin are one per component.
 */
public final class DaggerNorviTecComponent {
    /**
     * Private, so the graph is reached only through factory().
     */
    private DaggerNorviTecComponent() {
    }

    public static NorviTecComponent.ComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements NorviTecComponent.ComponentBuilder {
        @Override
        public NorviTecComponent build(RibHost buildContext, NorviTecDeps addNorviTecDeps) {
            // A null host or deps fails here with a NullPointerException, at build time rather
            // than at the first provider read.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addNorviTecDeps);
            return new ComponentImpl(buildContext, addNorviTecDeps);
        }
    }

    private static final class ComponentImpl implements NorviTecComponent {
        private final RibHost buildContext;

        private final NorviTecDeps deps;

        /**
         * Inside the anonymous providers below, this would mean the provider itself, so the page
         * objects are handed this field to reach the component.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<AddNorviTecInputProducer> inputProducerProvider;

        private Provider<NorviTecRouter> routerProvider;

        private Provider<LoyaltyCardStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<RibPresenter> nodeProvider;

        private Provider<RouterStoreComponent> pluginProvider;

        private ComponentImpl(RibHost buildContextParam, NorviTecDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            // initialize() must finish in the constructor; until it runs every provider field is
            // null.
            initialize();
        }

        private void initialize() {
            this.inputProducerProvider = DoubleCheck.provider(new Provider<AddNorviTecInputProducer>() {
                @Override
                public AddNorviTecInputProducer get() {
                    // getOrCreateSimple returns the instance the keeper already holds under the
                    // AddNorviTecInputProducer class and calls the lambda only when there is none;
                    // DoubleCheck then keeps that answer, so this component asks the keeper once.
                    return InstanceKeeperExtKt.getOrCreateSimple(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(AddNorviTecInputProducer.class),
                            () -> new AddNorviTecInputProducer());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<NorviTecRouter>() {
                @Override
                public NorviTecRouter get() {
                    // The six page objects are only constructed here, each with componentImpl; the
                    // router itself is built on the first read of routerProvider, by the node or
                    // the plugin, whichever comes first.
                    return new NorviTecRouter(buildContext, new CardAddBuilder(componentImpl),
                            new OtpComponent(componentImpl), new PersonalDataInputBuilder(componentImpl),
                            new ScannerBuilder(componentImpl), new DraveRioBuilder(componentImpl),
                            new ChangePhoneBuilder(componentImpl));
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<LoyaltyCardStore>() {
                @Override
                public LoyaltyCardStore get() {
                    // As with the producer, the lambda runs only when the keeper has no
                    // LoyaltyCardStore; only then is inputProducerProvider read and
                    // getStoreFactory() called, so a kept store brings no new executor and no new
                    // read of the store factory.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(LoyaltyCardStore.class),
                            () -> new LoyaltyCardStore(new LoyaltyCardExecutor(inputProducerProvider.get()),
                                    getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // A new CacheHolder given null, held once per component.
                    return new CacheHolder(null);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<RibPresenter>() {
                @Override
                public RibPresenter get() {
                    // Built on the first getRouter() call; the router and store come from memoized
                    // providers, so the plugin below is given these same instances.
                    return new RibPresenter(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.pluginProvider = DoubleCheck.provider(new Provider<RouterStoreComponent>() {
                @Override
                public RouterStoreComponent get() {
                    // Built only through getFeatures(); if getRouter() was never called, this is
                    // where the router and store are first made.
                    return new RouterStoreComponent(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        /**
         * Repeated calls return the same node, typed here as RibComponent.
         */
        @Override
        public RibComponent getRouter() {
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getFeatures() {
            // Each call makes a new immutable one-element set, but it always holds the same
            // plugin.
            return Collections.<Object>singleton(pluginProvider.get());
        }

        @Override
        public AddNorviTecInputProducer getAddNorviTecInputProducer() {
            // Returns the memoized producer, the one this component also hands the executor when
            // it creates the store.
            return inputProducerProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each of the sixteen getters from here to getSendOtpSourceSupport() reads deps on
            // every call with no caching; checkNotNullFromComponent throws a NullPointerException
            // when deps returns null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsPendingEventsManager());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(deps.getClock2());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(deps.getLifecycle());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getSendOtpSourceSupport());
        }

        /**
         * From here on no getter reads deps itself; each returns one of the sixteen above under
         * another name, so the same value and the same null check apply. This first group,
         * getStorage aside, has the names and types of the ten members of RecoveryOtpDeps.
         */
        @Override
        public StoreFactory getResources() {
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getNavigator() {
            return getDispatcherProvider();
        }

        @Override
        public MessageBannerManager getPreferences() {
            return getMessageBannerManager();
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return getAnalyticsManager();
        }

        @Override
        public ResourceManager getDatabase() {
            return getResourceManager();
        }

        /**
         * Another name for the ActivityLauncher from deps.
         */
        @Override
        public ActivityLauncher getStorage() {
            return getActivityLauncher();
        }

        @Override
        public NewsDao getRestClient() {
            return getNewsDao();
        }

        @Override
        public NorviTecRestClient getApi() {
            return getNorviTecRestClient();
        }

        @Override
        public CardReorderSupport getTracker() {
            return getCardReorderSupport();
        }

        @Override
        public Clock2 getSession() {
            return getClock2();
        }

        @Override
        public SendOtpSourceSupport getConfig() {
            return getSendOtpSourceSupport();
        }

        /**
         * A second set of names for the same values: getStorage2 and getResources both end in
         * getStoreFactory(), getAnalytics and getNavigator in getDispatcherProvider().
         */
        @Override
        public StoreFactory getStorage2() {
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return getDispatcherProvider();
        }

        @Override
        public MessageBannerManager getNetwork() {
            return getMessageBannerManager();
        }

        @Override
        public ResourceManager getImageLoader() {
            return getResourceManager();
        }

        @Override
        public NewsDao getAuthStore() {
            return getNewsDao();
        }

        /**
         * getSettings and getApi both end in getNorviTecRestClient(); getRepository and getTracker
         * both end in getCardReorderSupport().
         */
        @Override
        public NorviTecRestClient getSettings() {
            return getNorviTecRestClient();
        }

        @Override
        public CardReorderSupport getRepository() {
            return getCardReorderSupport();
        }

        /**
         * The only alias of getLifecycle().
         */
        @Override
        public Lifecycle getRemoteConfig2() {
            return getLifecycle();
        }
    }
}
