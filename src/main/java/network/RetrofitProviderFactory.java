/*
 * Supplies a new card limit sheet builder on every get, created over whatever deps the provider
 * returns at that moment.
 */
package network;

import dagger.internal.Factory;
import javax.inject.Provider;
import loyal.card.deps.CardLimitDeps;
import recovery2.DraveRioBuilder;

/** Provides the recovery page's card limit sheet builder, over the page's graph as its deps. */
public final class RetrofitProviderFactory implements Factory<DraveRioBuilder> {
    private final Provider<? extends CardLimitDeps> depsProvider;

    private RetrofitProviderFactory(Provider<? extends CardLimitDeps> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public DraveRioBuilder get() {
        // Nothing is cached: each get calls the provider again and builds a new builder, so any
        // scoping comes from a wrapper around this factory.
        return newInstance(depsProvider.get());
    }

    public static RetrofitProviderFactory create(Provider<? extends CardLimitDeps> depsProvider) {
        return new RetrofitProviderFactory(depsProvider);
    }

    /**
     * Lets code that already holds the deps build the builder directly, without a Provider.
     */
    public static DraveRioBuilder newInstance(CardLimitDeps deps) {
        return new DraveRioBuilder(deps);
    }
}
