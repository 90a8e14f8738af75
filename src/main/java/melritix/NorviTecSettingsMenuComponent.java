/*
 * Builds the object graph for the settings menu of one card. Factory.create checks its three
 * inputs and constructs a ComponentImpl, whose constructor stores them and wires five memoized
 * providers without building anything yet. The store, connector, router, node and root are each
 * created on first request, and the node and root then share the same router and store instances.
 * Every dependency getter reads the opener's deps anew and null-checks the result, and the child
 * factories read those getters through this component.
 */
package melritix;

import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card3.CardComponentFactory;
import app.card4.NewsDao;
import app.catalogstore.CatalogStoreProvider;
import app.stack7.CardNumber;
import app.stack7.NorviTecSettingsRouter;
import app.stack7.RootComponent;
import app.stack7.SettingsNode;
import app.stack7.SettingsView;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import mitavan.NorviTecSettingsStore;
import mitavan.NorviTecSettingsViewModel;
import mitavan.Store;
import rib.RibHost;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import topup.PaymentScreenFactory;

/**
 * The graph of {@link NorviTecSettingsMenu} (the loyalty card settings menu), in the form Dagger
 * generates: each create makes one ComponentImpl over the {@link RibHost}, the opener's
 * {@link NorviTecSettingsMenuDeps} and the card. The store (kept in the host's instance keeper by
 * {@link CatalogStoreProvider}), the connector, the overlay router, the node and the plugin are one
 * per component; the component itself is the deps of the block/unblock sheet and the delete child
 * that the router opens.
 */
public final class NorviTecSettingsMenuComponent {
    private NorviTecSettingsMenuComponent() {
    }

    /**
     * Each call returns a new stateless Factory, and each create on it yields a separate graph
     * with its own store and router.
     */
    public static NorviTecSettingsMenu.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements NorviTecSettingsMenu.Factory {
        @Override
        public NorviTecSettingsMenu create(RibHost buildContext, NorviTecSettingsMenuDeps deps,
                CardNumber parent) {
            // A null input fails here with NullPointerException, before any provider exists,
            // rather than later inside a provider body.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(parent);
            return new ComponentImpl(buildContext, deps, parent);
        }
    }

    private static final class ComponentImpl implements NorviTecSettingsMenu {
        private final RibHost buildContext;

        private final NorviTecSettingsMenuDeps deps;

        private final CardNumber cardNumber;

        /**
         * The anonymous providers pass this alias to the child factories, because a bare this
         * inside them would mean the Provider, not the component.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<Store> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<NorviTecSettingsRouter> routerProvider;

        private Provider<SettingsNode> nodeProvider;

        private Provider<RootComponent> rootProvider;

        private ComponentImpl(RibHost buildContextParam, NorviTecSettingsMenuDeps depsParam,
                CardNumber cardNumberParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.cardNumber = cardNumberParam;
            // Only references are captured here; no store, router or node is built until a getter
            // first asks for it.
            initialize();
        }

        private void initialize() {
            // DoubleCheck caches the first result, so the node and the root, which both call
            // storeProvider.get(), receive one shared Store. The view model is given
            // deps.router(), not the overlay router from routerProvider.
            this.storeProvider = DoubleCheck.provider(new Provider<Store>() {
                @Override
                public Store get() {
                    return CatalogStoreProvider.INSTANCE.createStore(
                            new NorviTecSettingsViewModel(router(), getAuthStore(), cardNumber),
                            buildContext,
                            new NorviTecSettingsStore(getAnalytics(), getAuthStore(), cardNumber,
                                    getImageLoader(), getNetwork()),
                            getStorage2());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // One connector per component, created with a null argument and cached by
                    // DoubleCheck.
                    return new CacheHolder(null);
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<NorviTecSettingsRouter>() {
                @Override
                public NorviTecSettingsRouter get() {
                    // Both child factories get this component, so the screens they create take
                    // their dependencies from its getters.
                    return new NorviTecSettingsRouter(buildContext, new PaymentScreenFactory(componentImpl),
                            new CardComponentFactory(componentImpl));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<SettingsNode>() {
                @Override
                public SettingsNode get() {
                    // The first node request forces the router, then the connector, then the store
                    // to be built in that order if they do not exist yet.
                    return new SettingsNode(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.rootProvider = DoubleCheck.provider(new Provider<RootComponent>() {
                @Override
                public RootComponent get() {
                    // Goes through the same memoized providers as the node, so root and node hold
                    // the identical router and store.
                    return new RootComponent(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public SettingsView getDependencies() {
            // Returns the cached SettingsNode typed as SettingsView; repeated calls give the same
            // instance.
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getMenuItems() {
            // Each call wraps the same cached RootComponent in a new one-element set, which is
            // immutable.
            return Collections.<Object>singleton(rootProvider.get());
        }

        @Override
        public NewsDao getAuthStore() {
            // This getter and those below are uncached: every call asks deps again, and
            // checkNotNullFromComponent throws NullPointerException if deps return null.
            return Preconditions.checkNotNullFromComponent(deps.getAuthStore());
        }

        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getRepository());
        }

        @Override
        public BalanceVisibilitySupport router() {
            return Preconditions.checkNotNullFromComponent(deps.router());
        }

        @Override
        public StoreFactory getStorage2() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalytics());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(deps.getNetwork());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(deps.getImageLoader());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }
    }
}
