package app.di.repositories;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.loyalty.addcard.AddNorviTecInputProducer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks NorviTecModule for a CacheHolder built from the current producer. No result is
 * kept between calls.
 */
public final class RepositoryProvider implements Factory<CacheHolder> {

    private final Provider<AddNorviTecInputProducer> provider;

    public RepositoryProvider(
            Provider<AddNorviTecInputProducer> provider) {
        this.provider = provider;
    }

    public static CacheHolder provideRepository(AddNorviTecInputProducer producer) {
        // The module result goes through Preconditions.checkNotNullFromProvides before it is returned, on both the static path and
        // get().
        return Preconditions.checkNotNullFromProvides(NorviTecModule.INSTANCE.provideCacheHolder(producer));
    }

    public static RepositoryProvider create(
            Provider<AddNorviTecInputProducer> provider) {
        return new RepositoryProvider(provider);
    }

    @Override
    public CacheHolder get() {
        return provideRepository(provider.get());
    }
}
