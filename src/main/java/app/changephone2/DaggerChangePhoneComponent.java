/*
 * Builds the change phone page's graph from a RibHost and the add-card flow's deps, and serves
 * that graph as the deps of the page's child builders. create null-checks both arguments and makes
 * a ComponentImpl whose initialize sets up six lazy, memoizing providers. Reading the presenter or
 * the subscriptions pulls in the router, which passes this component to four child builders, and
 * the store, which is taken from or placed in the host's instance keeper. Every other getter reads
 * the deps on each call, some under a second name.
 */
package app.changephone2;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.cardverify.CardVerifyBuilder;
import app.changephone3.ChangePhoneNumberPresenter;
import app.changephone3.ChangePhoneRouter;
import app.changephone3.ChangePhoneRouter2;
import app.changephone3.TordaRoComponent;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.permissions2.PermissionRequester;
import app.selriren.phoneupdate.PhoneUpdateBuilder;
import banner.MessageBannerManager;
import changephone.ChangePhoneNumberExecutor;
import changephone.ChangePhoneNumberStore;
import changephone.ChangePhoneNumberStoreApi;
import com.arkivanov.essenty.instancekeeper.InstanceKeeperExtKt;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;
import jalmetor.ScannerBuilder;
import kotlin.jvm.JvmClassMappingKt;
import phoneinput.ChangePhoneNumberInputContract;
import rest.LoyalCardRestClient;
import rib.RibHost;
import smsretriever.Clock2;
import support.SendOtpSourceSupport;
import ui.PersonalInfoBuilder;

/**
 * The graph of {@link ChangePhoneComponent} (the add-card flow's change phone page), in the form
 * Dagger generates: each create makes one ComponentImpl over the {@link RibHost} and the add-card
 * flow's {@link ChangePhoneDependencies}. The store and the input page's producer (a scanned card
 * number goes through it to the input page) are kept in the host's instance keeper, so a component
 * built again over a kept store hands its pages the producer that store's executor feeds; the
 * connector, the router, the node and the plugin are one per component; the component itself is
 * the deps of the four pages, each member given from the deps' member of its type.
 */
public final class DaggerChangePhoneComponent {
    private DaggerChangePhoneComponent() {
    }

    public static ChangePhoneComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneComponent.Factory {
        @Override
        public ChangePhoneComponent create(RibHost buildContext, ChangePhoneDependencies deps) {
            // Both arguments are checked before any provider exists, so a null fails here and not
            // inside a later get.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements ChangePhoneComponent {
        private final RibHost buildContext;

        private final ChangePhoneDependencies deps;

        /**
         * This self-reference is passed to the four child builders, which makes this component
         * their deps.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ChangePhoneNumberInputContract.Producer> producerProvider;

        private Provider<ChangePhoneNumberStoreApi> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ChangePhoneRouter2> routerProvider;

        private Provider<ChangePhoneNumberPresenter> presenterProvider;

        private Provider<TordaRoComponent> hostProvider;

        private ComponentImpl(RibHost buildContextParam, ChangePhoneDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Each body is wrapped in DoubleCheck, so it runs at most once per component, on the first
         * get. Later gets return that object.
         */
        private void initialize() {
            this.producerProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberInputContract.Producer>() {
                @Override
                public ChangePhoneNumberInputContract.Producer get() {
                    // The producer is keyed by its class in the host's instance keeper. A host
                    // that already holds a Producer gets that one back instead of a new one.
                    return InstanceKeeperExtKt.getOrCreateSimple(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberInputContract.Producer.class),
                            () -> new ChangePhoneNumberInputContract.Producer());
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberStoreApi>() {
                @Override
                public ChangePhoneNumberStoreApi get() {
                    // The store is keyed by the ChangePhoneNumberStore class. The lambda runs only
                    // when the keeper has no such store, and only then is the producer fetched and
                    // given to the new executor.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberStore.class),
                            () -> new ChangePhoneNumberStore(new ChangePhoneNumberExecutor(producerProvider.get()),
                                    getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector is built with null and is not kept in the instance keeper, so
                    // each component gets a fresh one.
                    return new CacheHolder(null);
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<ChangePhoneRouter2>() {
                @Override
                public ChangePhoneRouter2 get() {
                    // All four child builders receive this component as their deps, which is why
                    // it implements those pages' deps interfaces.
                    return new ChangePhoneRouter2(buildContext, new PersonalInfoBuilder(componentImpl),
                            new PhoneUpdateBuilder(componentImpl), new CardVerifyBuilder(componentImpl),
                            new ScannerBuilder(componentImpl));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<ChangePhoneNumberPresenter>() {
                @Override
                public ChangePhoneNumberPresenter get() {
                    // The presenter and the plugin below both take routerProvider.get() and
                    // storeProvider.get(), so they share one router and one store.
                    return new ChangePhoneNumberPresenter(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.hostProvider = DoubleCheck.provider(new Provider<TordaRoComponent>() {
                @Override
                public TordaRoComponent get() {
                    return new TordaRoComponent(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public ChangePhoneRouter getPresenter() {
            // The first call builds the router, then the connector, then the store (with the
            // producer if the keeper lacks a store), and finally the presenter.
            return presenterProvider.get();
        }

        @Override
        public List<PluginComponent> getSubscriptions() {
            // The list holds a single element, and its plugin is the same object on every call
            // because of the DoubleCheck provider behind it.
            return Collections.singletonList(hostProvider.get());
        }

        @Override
        public ChangePhoneNumberInputContract.Producer getChangePhoneNumberInputProducer() {
            return producerProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // None of the deps values is cached here: every getter re-reads the deps, and
            // checkNotNullFromComponent throws if they return null.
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
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(deps.getClock2());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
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
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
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
         * These eight getters give deps values under the names another deps interface asks for:
         * getRouter is the store factory, getStorage the dispatchers, getNetwork the banner
         * manager, getAnalytics the analytics manager, getAuthRepository the resources,
         * getSettings the loyal card client, getCart the clock and getProducts the
         * SendOtpSourceSupport.
         */
        @Override
        public StoreFactory getRouter() {
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getStorage() {
            return getDispatcherProvider();
        }

        @Override
        public MessageBannerManager getNetwork() {
            return getMessageBannerManager();
        }

        @Override
        public AnalyticsManager getAnalytics() {
            return getAnalyticsManager();
        }

        @Override
        public ResourceManager getAuthRepository() {
            return getResourceManager();
        }

        @Override
        public LoyalCardRestClient getSettings() {
            return getLoyalCardRestClient();
        }

        @Override
        public Clock2 getCart() {
            return getClock2();
        }

        /**
         * Each alias calls the main getter, so it shares that getter's null check and reads the
         * deps anew each time.
         */
        @Override
        public SendOtpSourceSupport getProducts() {
            return getSendOtpSourceSupport();
        }
    }
}
