package app.di.provider;

import app.cache.CacheHolder;

/**
 * Модуль, предоставляющий экземпляр CacheHolder.
 */
public final class ConfigModule {

    /**
     * Экземпляр модуля.
     */
    public static final ConfigModule instance = new ConfigModule();

    private ConfigModule() {
    }

    /**
     * Создаёт экземпляр CacheHolder.
     *
     * @return новый экземпляр CacheHolder
     */
    public final CacheHolder provideConfig() {
        // Builds a new CacheHolder on every call; nothing here is shared between callers.
        return new CacheHolder(null);
    }

}
