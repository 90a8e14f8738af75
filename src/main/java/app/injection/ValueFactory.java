/*
 * Dagger factory that builds a new StoreExecutor around the SearchEffects its provider returns on
 * each get() call. create only wraps the provider, while the static newInstance builds an executor
 * straight from an instance already in hand.
 */
package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.storelocator.SearchEffects;

public final class ValueFactory implements Factory<StoreExecutor> {

    private final Provider<SearchEffects> effectsProvider;

    public ValueFactory(Provider<SearchEffects> effectsProvider) {
        this.effectsProvider = effectsProvider;
    }

    public static ValueFactory create(Provider<SearchEffects> effectsProvider) {
        return new ValueFactory(effectsProvider);
    }

    public static StoreExecutor newInstance(SearchEffects effects) {
        return new StoreExecutor(effects);
    }

    @Override
    public StoreExecutor get() {
        return newInstance(effectsProvider.get());
    }
}
