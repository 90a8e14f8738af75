/*
 * Builds the description sheet's graph: factory() hands out a Factory whose create rejects a null
 * host or deps and returns a new ComponentImpl. The ComponentImpl keeps both arguments and
 * installs two DoubleCheck providers in its constructor, so nothing is built until
 * getAnalyticsDeps is first called. That call makes the CacheHolder, then the
 * SelriRenDescriptionAnalyticsDeps from the host and that holder, and later calls on the same
 * component return the same object.
 */
package selriren.description;

import app.cache.CacheHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import selriren.analytics.SelriRenDescriptionAnalyticsDeps;

/**
 * The SelriRen description's graph ({@link SelriRenDescriptionComponent}), written in the form
 * Dagger generates: the host and the deps are bound instances; the connector and the sheet are
 * single per component.
 */
public final class DaggerSelriRenDescriptionComponent {
    private DaggerSelriRenDescriptionComponent() {
    }

    public static SelriRenDescriptionComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SelriRenDescriptionComponent.Factory {
        @Override
        public SelriRenDescriptionComponent create(RibHost buildContext,
                SelriRenDescriptionDependencies selriRenDescriptionDeps) {
            // Preconditions.checkNotNull throws NullPointerException here, so a null argument
            // fails before any component exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(selriRenDescriptionDeps);
            return new ComponentImpl(buildContext, selriRenDescriptionDeps);
        }
    }

    private static final class ComponentImpl implements SelriRenDescriptionComponent {
        private final RibHost buildContext;

        private final SelriRenDescriptionDependencies deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<SelriRenDescriptionAnalyticsDeps> sheetProvider;

        private ComponentImpl(RibHost buildContextParam, SelriRenDescriptionDependencies depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            // The holder is made lazily and only once, and the sheet's lambda below is its only
            // reader in this class.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.sheetProvider = DoubleCheck.provider(
                    () -> new SelriRenDescriptionAnalyticsDeps(buildContext, cacheHolderProvider.get()));
        }

        @Override
        public SelriRenDescriptionAnalyticsDeps getAnalyticsDeps() {
            return sheetProvider.get();
        }
    }
}
