/*
 * Builds the loyal card offer's object graph from a host and the parent's deps. factory() returns
 * a Factory whose create null-checks both arguments and constructs ComponentImpl. ComponentImpl
 * wires two memoizing providers in initialize() before any getter can run. Every getRouter() call
 * then builds a fresh LotteryInteractor around the same connector and store, while the store
 * factory is read from the parent's deps each time it is asked for.
 */
package app.lottery.component;

import app.cache.CacheHolder;
import app.lottery.LotteryInteractor;
import app.lottery.LotteryInteractorContract;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import loyaltycard.LoyaltyCardExecutor;
import loyaltycard.LoyaltyCardStore;
import rib.RibHost;

/**
 * The graph of {@link LotteryComponent} (the loyal card offer), in the form Dagger generates: the
 * host and the parent's deps are bound instances; the connector and the store are single per
 * graph, the interactor is made on each request.
 */
public final class DaggerLotteryComponent {
    private DaggerLotteryComponent() {
    }

    public static LotteryComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements LotteryComponent.Factory {
        @Override
        public LotteryComponent create(RibHost buildContext, LotteryDeps deps) {
            // A null host or null deps fails here with a NullPointerException, before any provider
            // is created.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements LotteryComponent {
        private final LotteryDeps deps;

        private final RibHost buildContext;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<LoyaltyCardStore> loyaltyCardStoreProvider;

        private ComponentImpl(LotteryDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            // initialize() has to run inside the constructor: getRouter dereferences both provider
            // fields, which stay null until it has run.
            initialize();
        }

        private void initialize() {
            // DoubleCheck keeps the first get() result, so the CacheHolder is created once,
            // lazily, on the first getRouter call, and every interactor from this graph shares it.
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            this.loyaltyCardStoreProvider = DoubleCheck.provider(new Provider<LoyaltyCardStore>() {
                @Override
                public LoyaltyCardStore get() {
                    // The store factory is fetched from the deps only on this first get(). A later
                    // change in what deps returns does not reach the cached store.
                    return new LoyaltyCardStore(new LoyaltyCardExecutor(), getStoreFactory());
                }
            });
        }

        @Override
        public LotteryInteractorContract getRouter() {
            // Each call yields a new interactor, but the two providers give every interactor the
            // same connector and store instances.
            return new LotteryInteractor(buildContext, cacheHolderProvider.get(), loyaltyCardStoreProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // If the parent's deps return null, checkNotNullFromComponent throws a
            // NullPointerException here rather than later inside the store.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}
