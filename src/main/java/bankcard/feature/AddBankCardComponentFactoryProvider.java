/*
 * Builds the add-bank-card node, its router and its store over one host and the opener's
 * dependencies. One elapsed timer per component is shared by the view model and the node. The
 * router receives two builders wrapping this component, so the screens they open read their
 * dependencies back through this component's getters. getStore and getTags hand out objects built
 * over the same scoped router and store.
 */
package bankcard.feature;

import analytics3.AnalyticsManager;
import api.BankCardRestClient;
import app.bankcard.add.AddBankCardInputStore;
import app.bankcard.add.BankCardViewModel;
import app.bankcard.add.CardCountAction;
import app.base.PluginComponent;
import app.binding6.StoreComponent;
import app.cache.CacheHolder;
import app.card4.SyncRepository;
import app.launch.ActivityLauncher;
import app.navigation3.AddBankCardNode;
import app.navigation3.AddBankCardRouter;
import app.navigation3.StackComponent;
import app.startup2.StoreProvider;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.PhoneNumberSourceSupport;
import timing.ElapsedTimer;

/**
 * The add bank card graph ({@link AddBankCardComponent}), written in the form Dagger generates:
 * get().invoke(host, deps) makes one ComponentImpl; its timer, connector, store, router and node are
 * scoped to it. The store is kept in the host's instance keeper ({@link StoreProvider}). The error
 * sheet and the web page it opens are built over this component as their deps; the plugin
 * {@link StackComponent} binds the store to the router.
 */
public final class AddBankCardComponentFactoryProvider {
    /**
     * Not instantiable; get() is the only entry point.
     */
    private AddBankCardComponentFactoryProvider() {
    }

    /**
     * Each call returns a new, stateless factory.
     */
    public static AddBankCardComponent.AddBankCardComponentFactory get() {
        return new Factory();
    }

    private static final class Factory implements AddBankCardComponent.AddBankCardComponentFactory {
        @Override
        public AddBankCardComponent invoke(RibHost buildContext, AddBankCardDependencies addBankCardInputDeps) {
            // Null arguments fail here with a NullPointerException, before any provider is set up.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addBankCardInputDeps);
            return new ComponentImpl(buildContext, addBankCardInputDeps);
        }
    }

    private static final class ComponentImpl implements AddBankCardComponent {
        private final RibHost buildContext;

        private final AddBankCardDependencies deps;

        /**
         * Inside the anonymous Provider classes, this refers to the provider itself. This field
         * lets them pass the component to StoreComponent and WebPageComponentBuilder.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Scoped, so the view model and the node receive the same timer instance.
         */
        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<AddBankCardInputStore> storeProvider;

        private Provider<AddBankCardRouter> routerProvider;

        private Provider<AddBankCardNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, AddBankCardDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Not scoped: a new view model on each call. It is called only from the store provider,
         * which is scoped, so it is built at most once per component.
         */
        private BankCardViewModel bankCardViewModel() {
            return new BankCardViewModel(getAnalyticsManager(), elapsedTimerProvider.get(), getSyncRepository(),
                    getBankCardRestClient(), getDispatcherProvider(), getMessageBannerManager(),
                    getPhoneNumberSourceSupport(), getResourceManager());
        }

        /**
         * Sets up the providers only; nothing is built until getStore or getTags asks for it.
         */
        private void initialize() {
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with a null argument. Only the node's provider reads it.
                    return new CacheHolder(null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<AddBankCardInputStore>() {
                @Override
                public AddBankCardInputStore get() {
                    // The store is built from a new CardCountAction over the sync repository, the
                    // host, the view model and the store factory. Which instance comes back is
                    // decided inside StoreProvider.
                    return StoreProvider.INSTANCE.createStore(new CardCountAction(getSyncRepository()), buildContext,
                            bankCardViewModel(), getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<AddBankCardRouter>() {
                @Override
                public AddBankCardRouter get() {
                    // Both the StoreComponent and the WebPageComponentBuilder wrap this component.
                    // Whatever they build takes its dependencies through the getters below, such
                    // as getActivityLauncher.
                    return new AddBankCardRouter(buildContext, new StoreComponent(componentImpl),
                            getResourceManager(), new WebPageComponentBuilder(componentImpl));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<AddBankCardNode>() {
                @Override
                public AddBankCardNode get() {
                    // The first getStore call builds the router, timer, connector and store
                    // through this provider, in that argument order.
                    return new AddBankCardNode(buildContext, routerProvider.get(), elapsedTimerProvider.get(),
                            cacheHolderProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public app.navigation3.AddBankCardComponent getStore() {
            // Returns the node (typed as the navigation AddBankCardComponent), the same instance
            // on each call.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getTags() {
            // Each call makes a new StackComponent and a new singleton set. Both are built over
            // the scoped router and store, so repeated calls bind the same pair.
            return Collections.<PluginComponent>singleton(
                    new StackComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getStoreFactory() {
            // This getter and the ones below read deps on each call and throw a
            // NullPointerException if the opener returns null.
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
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }
    }
}
