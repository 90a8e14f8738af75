/*
 * Builds the barcode scan screen's graph: factory().create() checks host, deps and payload for
 * null and makes one ComponentImpl. Each object comes from a SwitchingProvider that picks what to
 * build by its integer id, wrapped in a memoizing DoubleCheck provider. build() pulls the screen,
 * which pulls the connector and the store, and the store pulls the reducer. A first call therefore
 * builds all four, and later calls return the same screen.
 */
package barcodescan;

import app.cache.CacheHolder;
import app.store3.EmptyFactory;
import barcode.BarcodeScannerReducer;
import barcode.BarcodeScannerStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link BarcodeScanBuilder}, written in the form Dagger generates: one ComponentImpl
 * per factory().create(...). The executor, the store, the connector and the screen are single per
 * graph, so the screen and whoever reads the graph share one store.
 */
public final class DaggerBarcodeScanBuilder {
    private DaggerBarcodeScanBuilder() {
    }

    public static BarcodeScanBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements BarcodeScanBuilder.Factory {
        @Override
        public BarcodeScanBuilder create(RibHost buildContext, BarcodeScanDeps deps, BarcodeTypeConfig payload) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            // The constructor takes deps first, unlike create's argument order.
            return new ComponentImpl(deps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements BarcodeScanBuilder {
        private final BarcodeScanDeps barcodeScanDeps;

        private final RibHost buildContext;

        private final BarcodeTypeConfig payload;

        private final ComponentImpl componentImpl = this;

        private Provider<BarcodeScannerReducer> executorProvider;

        private Provider<BarcodeScannerStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<BarcodeScanScreen> screenProvider;

        private ComponentImpl(BarcodeScanDeps barcodeScanDepsParam, RibHost buildContextParam,
                BarcodeTypeConfig payloadParam) {
            this.barcodeScanDeps = barcodeScanDepsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The ids 0 to 3 must match the cases in SwitchingProvider.get(); an id with no case
            // throws AssertionError on first get(), not here.
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<BarcodeScannerReducer>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<BarcodeScannerStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.screenProvider = DoubleCheck.provider(new SwitchingProvider<BarcodeScanScreen>(componentImpl, 3));
        }

        @Override
        public BarcodeScanContract build() {
            return screenProvider.get();
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Trace of a first build(): id 3 asks connectorProvider (id 2) and storeProvider
                // (id 1). Id 1 asks executorProvider (id 0), which reads deps.analyticsManager().
                // Each id runs at most once because its DoubleCheck caches the result.
                BarcodeScanDeps deps = componentImpl.barcodeScanDeps;
                switch (id) {
                    case 0:
                        // The unchecked cast holds only while each id is paired in initialize()
                        // with a Provider of the matching type; a mismatch surfaces as
                        // ClassCastException at the caller.
                        return (T) new BarcodeScannerReducer(
                                Preconditions.checkNotNullFromComponent(deps.analyticsManager()));
                    case 1:
                        // The store takes the cached reducer, the payload given to create, and the
                        // deps' store factory; a null store factory from deps throws
                        // NullPointerException.
                        return (T) new BarcodeScannerStore(
                                componentImpl.executorProvider.get(),
                                componentImpl.payload,
                                Preconditions.checkNotNullFromComponent(deps.storeFactory()));
                    case 2:
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        return (T) new BarcodeScanScreen(
                                componentImpl.buildContext,
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
