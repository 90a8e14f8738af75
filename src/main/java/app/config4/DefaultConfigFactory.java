/*
 * Singleton factory whose createDefault builds a new CacheHolder from a null argument on every
 * call.
 */
package app.config4;

import app.cache.CacheHolder;

public final class DefaultConfigFactory {
    public static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();

    private DefaultConfigFactory() {
    }

    public final CacheHolder createDefault() {
        return new CacheHolder(null);
    }
}
