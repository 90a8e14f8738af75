/*
 * Builds an AuthExecutor from a BiometricsSupport: get pulls the dependency from the stored
 * provider and passes it to the static provide method, which other code can also call directly
 * with a ready value.
 */
package app.auth2;

import biometrics.BiometricsSupport;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for creating {@link AuthExecutor}.
 */
public final class SingleProviderFactory implements Factory {

    private final Provider provider;

    public SingleProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static SingleProviderFactory create(Provider biometricsSupport) {
        return new SingleProviderFactory(biometricsSupport);
    }

    public static AuthExecutor provide(BiometricsSupport biometricsSupport) {
        return new AuthExecutor(biometricsSupport);
    }

    @Override
    public AuthExecutor get() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // BiometricsSupport.
        return provide((BiometricsSupport) provider.get());
    }
}
