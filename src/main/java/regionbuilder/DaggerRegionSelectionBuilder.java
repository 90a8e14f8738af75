/*
 * Builds the region selection graph: Factory.create checks the host and the dependencies, and
 * ComponentImpl sets up two cached providers. build() returns the presenter, and creating it asks
 * for the store. The store is made from the dependencies' StoreFactory and ResourceManager, with
 * the host's model as the payload.
 */
package regionbuilder;

import app.cache.CacheHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ralrator.LoyaltyMessage;
import ralrator.RegionSelectionStore;
import regionselection.RegionSelectionComponent;
import regionselection.RegionSelectionPresenter;
import regionselection.StoresRegionSelectionPayload;
import rib.RibHost;

/**
 * The stores' region selection graph ({@link RegionSelectionBuilder}) in the form Dagger
 * generates: the payload is the host's model, the store and the presenter are made once per graph.
 */
public final class DaggerRegionSelectionBuilder {
    private DaggerRegionSelectionBuilder() {
    }

    public static RegionSelectionBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements RegionSelectionBuilder.Factory {
        @Override
        public RegionSelectionBuilder create(RibHost buildContext, RegionSelectionDeps deps) {
            // A null host or null dependencies fail here with a NullPointerException, before any
            // provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements RegionSelectionBuilder {
        private final RibHost buildContext;

        private final RegionSelectionDeps deps;

        private Provider<LoyaltyMessage> storeProvider;

        private Provider<RegionSelectionPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, RegionSelectionDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<LoyaltyMessage>() {
                @Override
                public LoyaltyMessage get() {
                    // RegionSelectionStore calls storeFactory.create in its constructor, so the
                    // store exists from this point; a model that is not a
                    // StoresRegionSelectionPayload throws a ClassCastException.
                    return new RegionSelectionStore(
                            Preconditions.checkNotNullFromComponent(deps.getStoreFactory()),
                            (StoresRegionSelectionPayload) buildContext.getModel(),
                            Preconditions.checkNotNullFromComponent(deps.getResourceManager()));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<RegionSelectionPresenter>() {
                @Override
                public RegionSelectionPresenter get() {
                    // Through DoubleCheck this runs once per component, so one CacheHolder and one
                    // cached store serve the single presenter.
                    return new RegionSelectionPresenter(buildContext, new CacheHolder(null), storeProvider.get());
                }
            });
        }

        @Override
        public RegionSelectionComponent build() {
            // Later calls return the same presenter.
            return presenterProvider.get();
        }
    }
}
