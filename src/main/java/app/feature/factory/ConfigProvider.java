/*
 * Input-free Dagger factory for CacheHolder: get() delegates to getConfig, which asks
 * ConfigModule.INSTANCE for a new holder and checks that it is non-null before returning it; the
 * factory object itself is a lazily created singleton.
 */
package app.feature.factory;

import app.cache.CacheHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<CacheHolder> {
    @Override
    public CacheHolder get() {
        return ConfigProvider.getConfig();
    }

    public static ConfigProvider getInstance() {
        return ConfigProvider.Holder.getInstance();
    }

    public static CacheHolder getConfig() {
        CacheHolder config = ConfigModule.INSTANCE.createConfig();
        // checkNotNullFromProvides throws NullPointerException if createConfig returns null, so
        // callers never receive a null config.
        return Preconditions.checkNotNullFromProvides(config);
    }

    private static abstract class Holder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();

        static ConfigProvider getInstance() {
            return ConfigProvider.Holder.INSTANCE;
        }
    }
}
