/*
 * Dagger factory supplying the default CacheHolder: get and the static provide both delegate to
 * DefaultConfigFactory.INSTANCE.createDefault, so each call yields a fresh holder.
 */
package app.config4;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultConfigProvider implements Factory {
    /**
     * Lazy holder idiom: the shared instance is created on first access to instance().
     */
    private static final class InstanceHolder {
        private static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

        private InstanceHolder() {
        }
    }

    public static DefaultConfigProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static CacheHolder provide() {
        // checkNotNullFromProvides throws if the factory returns null.
        return Preconditions.checkNotNullFromProvides(DefaultConfigFactory.INSTANCE.createDefault());
    }

    @Override
    public CacheHolder get() {
        return provide();
    }
}
