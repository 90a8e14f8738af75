/*
 * Builds the graph for deleting a card. The builder checks the host, deps and card params, and
 * ComponentImpl keeps them for its providers. The first getRouter call creates, once each, the
 * store, the connector and the node that wraps both. The store's executor is the one place the
 * card params are used, and it reads seven values from deps through null-checked getters.
 */
package app.selriren.delete;

import api.NorviTecRestClient;
import app.cache.CacheHolder;
import app.card3.CardComponent;
import app.card3.CardParams;
import app.card3.DefaultCardComponent;
import app.card4.NewsDao;
import app.payment.di.PaymentFeatureModule;
import app.norvitec.delete.DeleteNorviTecExecutor;
import app.norvitec.delete.DeleteNorviTecStore;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;
import support.CardReorderSupport;

/**
 * The graph of {@link DeleteNorviTecEntry} (the sheet that deletes a loyalty card), in the form
 * Dagger generates: each build makes one ComponentImpl over the {@link RibHost}, the opener's
 * {@link DeleteNorviTecDeps} and the card. The store is kept in the host's instance keeper (its
 * state in the host's state keeper); the connector and the node are one per component.
 */
public final class DaggerDeleteNorviTecComponent {
    private DaggerDeleteNorviTecComponent() {
    }

    public static DeleteNorviTecEntry.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements DeleteNorviTecEntry.Builder {
        @Override
        public DeleteNorviTecEntry build(RibHost buildContext, DeleteNorviTecDeps deps, CardParams model) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(model);
            // The card params passed in as model are stored as payload, and only the store's
            // executor reads them.
            return new ComponentImpl(buildContext, deps, model);
        }
    }

    private static final class ComponentImpl implements DeleteNorviTecEntry {
        private final RibHost buildContext;

        private final DeleteNorviTecDeps deps;

        private final CardParams payload;

        private Provider<DeleteNorviTecStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<DefaultCardComponent> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, DeleteNorviTecDeps depsParam, CardParams payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<DeleteNorviTecStore>() {
                @Override
                public DeleteNorviTecStore get() {
                    // The executor receives, in order, the CardReorderSupport, the
                    // DispatcherProvider, the card params, the NewsDao, the NorviTecRestClient,
                    // the MessageBannerManager and the ResourceManager. The StoreFactory goes to
                    // provideFeature alongside the host. Any null from deps throws a
                    // NullPointerException when the store is first built.
                    return PaymentFeatureModule.INSTANCE.provideFeature(buildContext,
                                    new DeleteNorviTecExecutor(getRepository(), getAnalytics(), payload,
                                            getAuthStore(), getSettings(), getNetwork(), getImageLoader()),
                                    getStorage2());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Memoized, so this component has a single connector, and the node is its only
                    // user.
                    return new CacheHolder(null);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<DefaultCardComponent>() {
                @Override
                public DefaultCardComponent get() {
                    // The first node request builds the connector and then the store. After that
                    // the node is cached.
                    return new DefaultCardComponent(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public CardComponent getRouter() {
            // Repeated calls return the same node and store.
            return nodeProvider.get();
        }

        @Override
        public NewsDao getAuthStore() {
            // This getter and those below forward to deps on every call without caching.
            // checkNotNullFromComponent turns a null into a NullPointerException.
            return Preconditions.checkNotNullFromComponent(deps.getAuthStore());
        }

        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getRepository());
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
