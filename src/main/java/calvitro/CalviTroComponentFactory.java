/*
 * Wires the add bank card error sheet's objects for one host. The factory checks its two arguments
 * and builds a ComponentImpl, whose initialize sets up three providers that build lazily. Asking
 * for getDependencies builds the node, which first pulls the connector and then the store. The
 * store is made through StoreComponentFactory with the host, a new IntentHandler and the store
 * factory read from the parent's deps.
 */
package calvitro;

import app.binding6.CalviTroState;
import app.binding6.LoyaltyCardView;
import app.cache.CacheHolder;
import bankcard4.CalviTroStore;
import bankcard4.IntentHandler;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import store5.StoreComponentFactory;

/**
 * The add bank card error sheet's graph ({@link CalviTroComponent}), written in the form Dagger
 * generates: get().create(host, deps) makes one ComponentImpl; its connector, store and node are
 * scoped to it.
 */
public final class CalviTroComponentFactory {
    private CalviTroComponentFactory() {
    }

    public static CalviTroComponent.Factory get() {
        return new Factory();
    }

    private static final class Factory implements CalviTroComponent.Factory {
        @Override
        public CalviTroComponent create(RibHost buildContext, CalviTroDependencies addCalviTroDeps) {
            // Null arguments fail here, at creation, rather than later when a provider first runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addCalviTroDeps);
            return new ComponentImpl(buildContext, addCalviTroDeps);
        }
    }

    private static final class ComponentImpl implements CalviTroComponent {
        private final RibHost buildContext;

        private final CalviTroDependencies addCalviTroDeps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<CalviTroStore> storeProvider;

        private Provider<LoyaltyCardView> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, CalviTroDependencies addCalviTroDepsParam) {
            this.buildContext = buildContextParam;
            this.addCalviTroDeps = addCalviTroDepsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes each provider build its object on the first get() and return that
            // same instance afterwards. As a result the node, and anything else asking, share one
            // store and one connector.
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<CalviTroStore>() {
                @Override
                public CalviTroStore get() {
                    // getStoreFactory is called when the store is first built, not during
                    // initialize, so the parent's deps are read lazily. A null store factory fails
                    // at that point.
                    return StoreComponentFactory.INSTANCE.provideStore(buildContext, new IntentHandler(), getStoreFactory());
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<LoyaltyCardView>() {
                @Override
                public LoyaltyCardView get() {
                    return new LoyaltyCardView(buildContext, cacheHolderProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public CalviTroState getDependencies() {
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(addCalviTroDeps.getStoreFactory());
        }
    }
}
