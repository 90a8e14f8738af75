package app.store.errors;

import app.cache.CacheHolder;
import app.store2.StoreProvider;
import app.sync2.Rib;
import app.sync2.SyncComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.singleton.ComponentProvider;
import core.singleton.Marker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The stores error's graph ({@link StoresErrorComponent}), written in the form Dagger generates:
 * the host and the deps are bound instances; the connector, the store (kept in the host's instance
 * keeper) and the component are single per graph.
 */
public final class StoresErrorBuilders {
    private StoresErrorBuilders() {
    }

    public static StoresErrorComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements StoresErrorComponent.Builder {
        @Override
        public StoresErrorComponent create(RibHost buildContext, StoreErrorsDependencies storesErrorDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(storesErrorDeps);
            return new ComponentImpl(buildContext, storesErrorDeps);
        }
    }

    private static final class ComponentImpl implements StoresErrorComponent {
        private final RibHost buildContext;

        private final StoreErrorsDependencies storesErrorDeps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<Marker> storeProvider;

        private Provider<SyncComponent> syncComponentProvider;

        private ComponentImpl(RibHost buildContextParam, StoreErrorsDependencies storesErrorDepsParam) {
            this.buildContext = buildContextParam;
            this.storesErrorDeps = storesErrorDepsParam;
            initialize();
        }

        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.storeProvider = DoubleCheck.provider(() -> StoreProvider.INSTANCE.provideStore(
                    buildContext, ComponentProvider.create(), getStoreFactory()));
            this.syncComponentProvider = DoubleCheck.provider(() -> new SyncComponent(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public Rib getStore() {
            return syncComponentProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(storesErrorDeps.getStoreFactory());
        }
    }
}
