/*
 * Holds one shared module instance whose provideConfig returns a new CacheHolder built from null.
 */
package app.di.provider2;

import app.cache.CacheHolder;

public final class ConfigModule {
    public static final ConfigModule instance = new ConfigModule();

    private ConfigModule() {}

    public final CacheHolder provideConfig() {
        return new CacheHolder(null);
    }
}
