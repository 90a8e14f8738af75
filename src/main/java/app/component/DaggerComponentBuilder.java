/*
 * Builds the store details graph from a host and its parent's dependencies. Both are checked for
 * null, and then a memoized store provider is wired into a memoized presenter provider. Nothing is
 * built until presenter() is first called. That call builds the store over the host's model and
 * state keeper, then the presenter over that store, and later calls return the same presenter.
 */
package app.component;

import app.cache.CacheHolder;
import app.phone.ModelFactory;
import app.phone.Presenter;
import app.phone.StoreDetailsInput;
import app.storedetails.PhoneStore;
import app.storedetails.StoreDetailsExecutor;
import app.storedetails.StoreDetailsStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The store details graph ({@link ComponentBuilder}) in the form Dagger generates: the payload is
 * the host's model, the store and the presenter are made once per graph.
 */
public final class DaggerComponentBuilder {
    private DaggerComponentBuilder() {
    }

    public static ComponentBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ComponentBuilder.Factory {
        @Override
        public ComponentBuilder create(RibHost buildContext, ComponentDependencies dependencies) {
            // A null host or null dependencies fail here with a NullPointerException, before any
            // provider is made.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(buildContext, dependencies);
        }
    }

    private static final class ComponentImpl implements ComponentBuilder {
        private final RibHost buildContext;

        private final ComponentDependencies dependencies;

        private Provider<PhoneStore> storeProvider;

        private Provider<Presenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, ComponentDependencies dependenciesParam) {
            this.buildContext = buildContextParam;
            this.dependencies = dependenciesParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes get() build the store at most once per component and return that
            // instance afterwards.
            this.storeProvider = DoubleCheck.provider(new Provider<PhoneStore>() {
                @Override
                public PhoneStore get() {
                    // The host's model is cast to StoreDetailsInput, so a host with any other
                    // model throws ClassCastException on the first presenter() call. A dependency
                    // that returns null throws NullPointerException here.
                    return new StoreDetailsStore(
                            new StoreDetailsExecutor(
                                    Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()),
                                    Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsManager())),
                            (StoreDetailsInput) buildContext.getModel(),
                            buildContext.getStateKeeper(),
                            Preconditions.checkNotNullFromComponent(dependencies.getStoreFactory()));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<Presenter>() {
                @Override
                public Presenter get() {
                    // storeProvider.get() hands the presenter the memoized store, so everything in
                    // this graph shares one store instance.
                    return ModelFactory.createModel(buildContext, new CacheHolder(null), storeProvider.get());
                }
            });
        }

        @Override
        public Presenter presenter() {
            return presenterProvider.get();
        }
    }
}
