/*
 * Builds the debit card choice from a host and the parent's deps. get() returns a builder whose
 * build makes the component. The component's router() joins the parts: each new
 * LotteryViewPresenter gets the host, the cached CacheHolder and the cached LotteryFeature. So
 * every presenter from one component shares those two objects.
 */
package app.nortalio;

import app.cache.CacheHolder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lottery.LotteryView;
import lottery.LotteryViewPresenter;
import lottery.store.LotteryFeature;
import rib.RibHost;

/**
 * The graph of {@link NortaLioDebitCardComponent} (the debit card choice), in the form Dagger
 * generates: the host and the parent's deps are bound instances; the connector and the store are
 * single per graph, the presenter is made on each request.
 */
public final class NortaLioDebitCardFactory {
    private NortaLioDebitCardFactory() {
    }

    public static NortaLioDebitCardComponent.Builder get() {
        return new Factory();
    }

    private static final class Factory implements NortaLioDebitCardComponent.Builder {
        @Override
        public NortaLioDebitCardComponent build(RibHost buildContext, NortaLioDebitCardDeps deps) {
            // A null host or null deps fails here, not inside later calls.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements NortaLioDebitCardComponent {
        private final NortaLioDebitCardDeps deps;

        private final RibHost buildContext;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<LotteryFeature> lotteryFeatureProvider;

        private ComponentImpl(NortaLioDebitCardDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck runs this anonymous provider at most once, on the first router() call,
            // and returns that CacheHolder after that.
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            // The feature is made from the store factory read through getStoreFactory. A null from
            // the deps therefore fails at the first router() call, not at build time.
            this.lotteryFeatureProvider = DoubleCheck.provider(new Provider<LotteryFeature>() {
                @Override
                public LotteryFeature get() {
                    return LotteryFeature.Companion.create(getStoreFactory());
                }
            });
        }

        @Override
        public LotteryView router() {
            return new LotteryViewPresenter(buildContext, cacheHolderProvider.get(), lotteryFeatureProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Throws if the parent's deps return a null store factory.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}
