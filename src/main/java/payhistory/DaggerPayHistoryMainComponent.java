/*
 * Assembles the pay history's objects on demand. The constructor stores the bound inputs and wires
 * providers. Objects appear only when getInteractor, getHistoryFilters or
 * getSelriRenHistoryInputProducer is first called. The node and the router plugin each pull the
 * same router and store through DoubleCheck providers, and the store's executor is built around
 * the single LoyaltyState. The component passes itself to the calendar and phone input builders,
 * so their children read dependencies through the getters below, which go to the parent's
 * PayHistoryDeps on every call.
 */
package payhistory;

import api.SelriRenRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.lifecycle.store.InstanceKeeperStoresKt;
import app.loyalty.phone.PhoneInputBuilder;
import app.paymenthistory.PayHistoryMainStore;
import app.paymenthistory.PayHistoryStore;
import app.paymenthistory.SessionProvider;
import app.router.component.HistoryComponent;
import app.router.component.HistoryNode;
import app.router.component.HistoryRouter;
import app.router.component.PhoneNumber;
import app.router.component.RouterComponent;
import banner.MessageBannerManager;
import calendar.CalendarBuilder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import history.LoyaltyState;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link PayHistoryMainComponent} (the pay history: the account's history list and
 * the calendar over it), written in the form Dagger generates. The host, the dependencies and the
 * model (the account's phone number) are bound instances; the router, the store and the input
 * producer that the store and the list share are single per component, so the node and its
 * navigation plugin share them; the graph is the Deps of its children (calendar, history list).
 */
final class DaggerPayHistoryMainComponent {
    private DaggerPayHistoryMainComponent() {
    }

    public static PayHistoryMainComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Note the argument order: create takes the host first, but the impl's constructor takes the
     * Deps first.
     */
    private static final class Factory implements PayHistoryMainComponent.Factory {
        @Override
        public PayHistoryMainComponent create(RibHost dependency, PayHistoryDeps selriRenHistoryDeps,
                PhoneNumber data) {
            // Each null argument fails with a NullPointerException before the component exists.
            Preconditions.checkNotNull(dependency);
            Preconditions.checkNotNull(selriRenHistoryDeps);
            Preconditions.checkNotNull(data);
            return new PayHistoryMainComponentImpl(selriRenHistoryDeps, dependency, data);
        }
    }

    private static final class PayHistoryMainComponentImpl implements PayHistoryMainComponent {
        private final PayHistoryDeps selriRenHistoryDeps;

        private final RibHost dependency;

        private final PhoneNumber data;

        /**
         * Inside the anonymous providers, this names the provider, so this field is how they hand
         * the component itself to the builders.
         */
        private final PayHistoryMainComponentImpl payHistoryMainComponentImpl = this;

        private Provider<LoyaltyState> loyaltyStateProvider;

        private Provider<HistoryRouter> historyRouterProvider;

        private Provider<PayHistoryMainStore> payHistoryStoreProvider;

        private Provider<HistoryNode> historyNodeProvider;

        private Provider<RouterComponent> routerComponentProvider;

        private PayHistoryMainComponentImpl(PayHistoryDeps selriRenHistoryDepsParam, RibHost dependencyParam,
                PhoneNumber dataParam) {
            this.selriRenHistoryDeps = selriRenHistoryDepsParam;
            this.dependency = dependencyParam;
            this.data = dataParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // One LoyaltyState per component: the store's executor and
            // getSelriRenHistoryInputProducer both read it from this provider.
            this.loyaltyStateProvider = DoubleCheck.provider(new Provider<LoyaltyState>() {
                @Override
                public LoyaltyState get() {
                    return new LoyaltyState();
                }
            });
            // The router gets builders for the calendar and the phone input, each taking this
            // component as its dependencies, plus the account's phone number.
            this.historyRouterProvider = DoubleCheck.provider(new Provider<HistoryRouter>() {
                @Override
                public HistoryRouter get() {
                    return new HistoryRouter(dependency, new CalendarBuilder(payHistoryMainComponentImpl),
                            new PhoneInputBuilder(payHistoryMainComponentImpl), data);
                }
            });
            // getOrCreateStore looks the store up in the host's instance keeper by the
            // PayHistoryStore class; the lambda, and with it the executor over LoyaltyState, runs
            // only when no store is kept yet.
            this.payHistoryStoreProvider = DoubleCheck.provider(new Provider<PayHistoryMainStore>() {
                @Override
                public PayHistoryMainStore get() {
                    return InstanceKeeperStoresKt.getOrCreateStore(dependency.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(PayHistoryStore.class),
                            () -> new PayHistoryStore(SessionProvider.createExecutor(loyaltyStateProvider.get()),
                                    getStoreFactory()));
                }
            });
            // The node gets a fresh empty CacheHolder but the same router and store as the plugin,
            // since both come from DoubleCheck providers.
            this.historyNodeProvider = DoubleCheck.provider(new Provider<HistoryNode>() {
                @Override
                public HistoryNode get() {
                    return new HistoryNode(dependency, historyRouterProvider.get(), new CacheHolder(null),
                            payHistoryStoreProvider.get());
                }
            });
            // The navigation plugin, built around the very router and store the node uses.
            this.routerComponentProvider = DoubleCheck.provider(new Provider<RouterComponent>() {
                @Override
                public RouterComponent get() {
                    return new RouterComponent(dependency, historyRouterProvider.get(), payHistoryStoreProvider.get());
                }
            });
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Reads the parent's Deps on each call without caching; checkNotNullFromComponent
            // throws a NullPointerException if it returns null, as do the getters below.
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getMessageBannerManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getLanguageSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getResourceManager());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(selriRenHistoryDeps.getSelriRenRestClient());
        }

        @Override
        public LoyaltyState getSelriRenHistoryInputProducer() {
            // Hands out the component's single LoyaltyState, built on first use.
            return loyaltyStateProvider.get();
        }

        @Override
        public HistoryComponent getInteractor() {
            // Returns the single node, building it, the router and the store on the first call.
            return historyNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getHistoryFilters() {
            // An immutable set with exactly one element, the router plugin; adding to it throws
            // UnsupportedOperationException.
            return Collections.<PluginComponent>singleton(routerComponentProvider.get());
        }
    }
}
