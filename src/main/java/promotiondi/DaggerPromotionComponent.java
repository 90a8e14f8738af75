/*
 * Builds the account removal graph for one host and deps object. create validates both arguments,
 * and the component lazily makes a store, an empty cache holder and a node, each only once. The
 * node is the graph's only output and is given the same cached store and holder. Unlike the
 * voucher graphs, this graph exposes no dependency getters; the store's provider reads the four
 * dependencies it needs from deps directly.
 */
package promotiondi;

import app.cache.CacheHolder;
import app.promotion.node.PromotionNode;
import app.promotion.node.PromotionNodeInterface;
import app.store3.EmptyFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import promotionstore.PromotionStore;
import rib.RibHost;

/**
 * The graph of {@link PromotionComponent} (the settings' account removal), written in the form
 * Dagger generates: the store, the connector and the node are single per graph.
 */
public final class DaggerPromotionComponent {
    private DaggerPromotionComponent() {
    }

    public static PromotionComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionComponent.Factory {
        @Override
        public PromotionComponent create(RibHost buildContext, PromotionDependencies deps) {
            // The null checks run host first, then deps; the component constructor takes deps
            // first, the reverse of create's parameter order.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements PromotionComponent {
        private final PromotionDependencies deps;

        private final RibHost buildContext;

        private Provider<PromotionStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PromotionNode> nodeProvider;

        private ComponentImpl(PromotionDependencies depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        private void initialize() {
            // The four dependencies are read only when the store is first requested, each checked
            // for null, so a missing value fails the node's construction, not create.
            this.storeProvider = DoubleCheck.provider(new Provider<PromotionStore>() {
                @Override
                public PromotionStore get() {
                    return new PromotionStore(
                            Preconditions.checkNotNullFromComponent(deps.getAuthRestClient()),
                            Preconditions.checkNotNullFromComponent(deps.getLogoutSupport()),
                            Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager()),
                            Preconditions.checkNotNullFromComponent(deps.getStoreFactory()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Caching this result gives the node one holder per graph, whatever the
                    // factory method returns on later calls.
                    return EmptyFactory.provideEmpty();
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<PromotionNode>() {
                @Override
                public PromotionNode get() {
                    return new PromotionNode(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        /**
         * Repeated calls return the same node; the first call builds the holder and then the
         * store, in the node's argument order.
         */
        @Override
        public PromotionNodeInterface node() {
            return nodeProvider.get();
        }
    }
}
