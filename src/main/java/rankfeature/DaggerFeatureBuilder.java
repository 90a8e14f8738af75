/*
 * Builds the rank screen's graph from a host and its dependencies. factory() returns a Factory
 * whose create checks both arguments and wraps them in a ComponentImpl, which sets up two cached
 * providers. build() asks the presenter provider, and its first call asks the store provider. That
 * provider makes a ReviewPresenter and the RankStoreImpl from the dependencies, the host's model
 * and its state keeper.
 */
package rankfeature;

import app.cache.CacheHolder;
import app.feature4.CheckDetails;
import app.feature4.RankIntent;
import app.feature4.StorePresenter;
import app.review2.RankStore;
import app.review2.RankStoreImpl;
import app.review2.ReviewPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The store rank screen's graph ({@link FeatureBuilder}) in the form Dagger generates: the payload
 * is the host's model, the store and the presenter are made once per graph.
 */
public final class DaggerFeatureBuilder {
    private DaggerFeatureBuilder() {
    }

    public static FeatureBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements FeatureBuilder.Factory {
        @Override
        public FeatureBuilder create(RibHost buildContext, FeatureDeps deps) {
            // Preconditions.checkNotNull throws a NullPointerException here, before any component
            // exists, when the host or the dependencies are null.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements FeatureBuilder {
        private final RibHost buildContext;

        private final FeatureDeps deps;

        private Provider<RankStore> storeProvider;

        private Provider<StorePresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, FeatureDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Casts the host's model on each call, so a host whose model is not a CheckDetails fails
         * with a ClassCastException when the store is first built.
         */
        private CheckDetails checkDetails() {
            return (CheckDetails) buildContext.getModel();
        }

        private void initialize() {
            // DoubleCheck runs this body at most once per component and returns the cached store
            // afterwards; checkNotNullFromComponent throws if any dependency getter returns null.
            this.storeProvider = DoubleCheck.provider(new Provider<RankStore>() {
                @Override
                public RankStore get() {
                    return new RankStoreImpl(
                            new ReviewPresenter(
                                    Preconditions.checkNotNullFromComponent(deps.getActivityLauncher()),
                                    Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager()),
                                    Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider()),
                                    Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager()),
                                    checkDetails(),
                                    Preconditions.checkNotNullFromComponent(deps.getStoreReviewRestClient())),
                            checkDetails(),
                            buildContext.getStateKeeper(),
                            Preconditions.checkNotNullFromComponent(deps.getStoreFactory()));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<StorePresenter>() {
                @Override
                public StorePresenter get() {
                    // storeProvider is read only when this body runs, after the constructor has
                    // set it, so the presenter gets the same cached store as any other caller.
                    return new StorePresenter(buildContext, new CacheHolder(null), storeProvider.get());
                }
            });
        }

        @Override
        public RankIntent build() {
            // Repeated calls return the one cached presenter rather than building a new screen.
            return presenterProvider.get();
        }
    }
}
