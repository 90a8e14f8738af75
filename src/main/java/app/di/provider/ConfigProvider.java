/*
 * Factory for CacheHolder. create returns one shared factory instance, and each get calls
 * createConfig, which builds a fresh CacheHolder through ConfigModule and throws if the result is
 * null.
 */
package app.di.provider;

import app.cache.CacheHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Фабрика экземпляров CacheHolder.
 */
public final class ConfigProvider implements Factory<CacheHolder> {

    public static ConfigProvider create() {
        return ConfigHolder.getInstance();
    }

    /**
     * Создаёт экземпляр CacheHolder.
     *
     * @return экземпляр CacheHolder
     */
    public static CacheHolder createConfig() {
        return Preconditions.checkNotNullFromProvides(ConfigModule.instance.provideConfig());
    }

    @Override
    public CacheHolder get() {
        return createConfig();
    }

    /**
     * Холдер для singleton-экземпляра фабрики.
     */
    private static abstract class ConfigHolder {
        /**
         * Held in a nested class so the JVM creates it on the first getInstance call.
         */
        private static final ConfigProvider instance = new ConfigProvider();

        static ConfigProvider getInstance() {
            return instance;
        }
    }
}
