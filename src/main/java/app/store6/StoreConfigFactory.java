package app.store6;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the recovery page's connector (no input from its parent). */
public final class StoreConfigFactory implements Factory<CacheHolder> {
    private StoreConfigFactory() {
    }

    @Override
    public CacheHolder get() {
        return newInstance();
    }

    public static StoreConfigFactory create() {
        return new StoreConfigFactory();
    }

    public static CacheHolder newInstance() {
        return new CacheHolder(null);
    }
}
