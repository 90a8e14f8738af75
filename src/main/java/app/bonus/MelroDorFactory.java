/*
 * Builds the bonus description's graph. get() hands out a builder whose build rejects null
 * arguments and creates a ComponentImpl. The ComponentImpl wires lazy providers for a cache
 * holder, the store and the selection sheet. router() asks for the sheet, which pulls in the other
 * two on first use, so nothing is created until then.
 */
package app.bonus;

import app.cache.CacheHolder;
import app.melrodor.MelroDorActor;
import app.melrodor.MelroDorStore;
import app.selection.ui.SelectionComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The bonus description's graph ({@link MelroDorComponent}), written in the form Dagger generates
 * (the code reaches it as {@code MelroDorFactory.get()}): one ComponentImpl per build, whose
 * sheet ({@link SelectionComponent}), connector and store are single per component. The store
 * factory comes from the home graph through {@link MelroDorDeps}.
 */
public final class MelroDorFactory {
    private MelroDorFactory() {
    }

    public static MelroDorComponent.Builder get() {
        return new Builder();
    }

    private static final class Builder implements MelroDorComponent.Builder {
        @Override
        public MelroDorComponent build(RibHost buildContext, MelroDorDeps deps) {
            // A null host or deps fails here, at build time, not later inside a provider's lambda.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements MelroDorComponent {
        private final RibHost buildContext;

        private final MelroDorDeps deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<MelroDorStore> storeProvider;

        private Provider<SelectionComponent> selectionComponentProvider;

        private ComponentImpl(RibHost buildContextParam, MelroDorDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes the first get() create the value and every later get() on this
            // component return that same one; the cache holder starts from null.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.storeProvider = DoubleCheck.provider(
                    () -> new MelroDorStore(new MelroDorActor(), deps.getStoreFactory()));
            // The sheet is built from the two providers above, so it shares their single cache
            // holder and store.
            this.selectionComponentProvider = DoubleCheck.provider(
                    () -> new SelectionComponent(buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public app.selection.ui.MelroDorComponent router() {
            // The first call builds the sheet, its cache holder and its store; later calls return
            // that same sheet.
            return selectionComponentProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read from deps on every call and not kept; it is the same source the store's lambda
            // reads.
            return deps.getStoreFactory();
        }
    }
}
