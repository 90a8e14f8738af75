/*
 * Supplies a ScreenBuilder to Dagger. Each get call reads a Dependencies value from the held
 * Provider and passes it through newInstance to the ScreenBuilder constructor, so every call
 * yields a new builder.
 */
package app.pages;

import javax.inject.Provider;
import dagger.internal.Factory;
import veldano.select.Dependencies;

public final class DataSourceFactory implements Factory<ScreenBuilder> {
    private final Provider<veldano.select.Dependencies> provider;

    public DataSourceFactory(Provider<veldano.select.Dependencies> provider) {
        this.provider = provider;
    }

    public static DataSourceFactory create(Provider<veldano.select.Dependencies> provider) {
        return new DataSourceFactory(provider);
    }

    public static ScreenBuilder newInstance(Dependencies dependencies) {
        return new ScreenBuilder(dependencies);
    }

    @Override
    public ScreenBuilder get() {
        return newInstance(provider.get());
    }
}
