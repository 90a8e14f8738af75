/*
 * Dagger factory for CacheHolder. get delegates to the static provideConfig, which asks the shared
 * ConfigModule and throws if the result is null.
 */
package app.di.provider2;

import app.cache.CacheHolder;
import dagger.internal.Preconditions;

public final class ConfigProvider implements dagger.internal.Factory {
    public static CacheHolder provideConfig() {
        return Preconditions.checkNotNullFromProvides(ConfigModule.instance.provideConfig());
    }

    @Override
    public CacheHolder get() {
        return provideConfig();
    }

    public static ConfigProvider create() {
        return InstanceHolder.instance();
    }

    /**
     * Holder class initialised on the first create call, which yields one shared ConfigProvider.
     */
    private static abstract class InstanceHolder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();

        static ConfigProvider instance() {
            return INSTANCE;
        }
    }
}
