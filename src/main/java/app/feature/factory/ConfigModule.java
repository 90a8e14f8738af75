/*
 * Stateless singleton module whose createConfig returns a new CacheHolder, built with a null
 * argument, on every call.
 */
package app.feature.factory;

import app.cache.CacheHolder;

public final class ConfigModule {
    public static final ConfigModule INSTANCE = new ConfigModule();

    private ConfigModule() {}

    public final CacheHolder createConfig() {
        return new CacheHolder(null);
    }
}
