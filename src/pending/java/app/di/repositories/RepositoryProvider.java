package app.di.repositories;

import B7.a_2;
import app.cache.CacheHolder;
import app.loyalty.addcard.AddNorviTecInputProducer;
import k7.c_2;
import k7.e_2;

/**
 * Each get() asks NorviTecModule for a CacheHolder built from the current producer. No result is
 * kept between calls.
 */
public final class RepositoryProvider implements c_2<CacheHolder> {

    private final a_2<AddNorviTecInputProducer> provider;

    public RepositoryProvider(
            a_2<AddNorviTecInputProducer> provider) {
        this.provider = provider;
    }

    public static CacheHolder provideRepository(AddNorviTecInputProducer producer) {
        // The module result goes through e_2.e before it is returned, on both the static path and
        // get().
        return e_2.e(NorviTecModule.INSTANCE.provideCacheHolder(producer));
    }

    public static RepositoryProvider create(
            a_2<AddNorviTecInputProducer> provider) {
        return new RepositoryProvider(provider);
    }

    @Override
    public CacheHolder get() {
        return provideRepository(provider.get());
    }
}
