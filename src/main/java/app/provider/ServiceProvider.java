/*
 * Factory that reads a Cache from its provider on every get() and wraps it in a new
 * FeatureInitializer. create(Cache) performs the same construction without going through a
 * provider.
 */
package app.provider;

import javax.inject.Provider;
import app.config.Cache;
import dagger.internal.Factory;

public final class ServiceProvider implements Factory<FeatureInitializer> {
    private final Provider<Cache> provider;

    public ServiceProvider(Provider<Cache> provider) {
        this.provider = provider;
    }

    @Override public FeatureInitializer get() {
        return create(provider.get());
    }

    public static ServiceProvider create(Provider<Cache> provider) {
        return new ServiceProvider(provider);
    }

    public static FeatureInitializer create(Cache cache) {
        return new FeatureInitializer(cache);
    }
}
