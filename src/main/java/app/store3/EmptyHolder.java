/*
 * Stateless singleton whose create() returns a new CacheHolder wrapping null on every call.
 */
package app.store3;

import app.cache.CacheHolder;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;

    public final CacheHolder create() {
        return new CacheHolder(null);
    }

    private EmptyHolder() {
    }

    static {
        INSTANCE = new EmptyHolder();
    }
}
