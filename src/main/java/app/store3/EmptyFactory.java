/*
 * Factory for a CacheHolder. The factory itself is one lazily created shared instance, but each
 * get() calls EmptyHolder.create(), which returns a new CacheHolder(null).
 */
package app.store3;

import app.cache.CacheHolder;

public final class EmptyFactory implements dagger.internal.Factory {

    private abstract static class InstanceHolder {
        private static final EmptyFactory instance = new EmptyFactory();
    }

    public static CacheHolder provideEmpty() {
        CacheHolder holder = EmptyHolder.INSTANCE.create();
        return dagger.internal.Preconditions.checkNotNullFromProvides(holder);
    }

    public static EmptyFactory of() {
        return InstanceHolder.instance;
    }

    @Override
    public CacheHolder get() {
        return provideEmpty();
    }
}
