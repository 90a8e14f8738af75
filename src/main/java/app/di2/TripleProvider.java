/*
 * Dagger factory for StoreBoundNode. Each get() call pulls a RibHost, a CacheHolder and a
 * FactoryComponent from three providers and builds a new node. create builds the node directly
 * from those three objects without going through providers.
 */
package app.di2;

import app.cache.CacheHolder;
import app.thanks.FactoryComponent;
import rib.RibHost;

public final class TripleProvider implements dagger.internal.Factory {
    private final javax.inject.Provider first;
    private final javax.inject.Provider second;
    private final javax.inject.Provider third;

    public TripleProvider(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static TripleProvider of(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third) {
        return new TripleProvider(first, second, third);
    }

    public static StoreBoundNode create(RibHost host, CacheHolder cacheHolder, FactoryComponent component) {
        return new StoreBoundNode(host, cacheHolder, component);
    }

    @Override
    public StoreBoundNode get() {
        // The providers are untyped, so each result is cast to the type of its matching create
        // parameter. A provider bound to the wrong type fails here with ClassCastException.
        return create((RibHost) first.get(), (CacheHolder) second.get(), (FactoryComponent) third.get());
    }
}
