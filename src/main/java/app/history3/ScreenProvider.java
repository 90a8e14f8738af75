/*
 * Factory for StoreNode that takes a RibHost, a CacheHolder and a Scope from its providers on each
 * get() and passes them to a new StoreNode. The static create overloads let callers either build
 * the factory from providers or build a StoreNode directly.
 */
package app.history3;

import javax.inject.Provider;
import app.cache.CacheHolder;
import changephone3.Scope;
import dagger.internal.Factory;
import rib.RibHost;

public final class ScreenProvider implements Factory<StoreNode> {
    private final Provider<RibHost> ribHostProvider;

    private final Provider<CacheHolder> cacheHolderProvider;

    private final Provider<Scope> scopeProvider;

    public ScreenProvider(Provider<RibHost> ribHostProvider, Provider<CacheHolder> cacheHolderProvider,
                          Provider<Scope> scopeProvider) {
        this.ribHostProvider = ribHostProvider;
        this.cacheHolderProvider = cacheHolderProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public StoreNode get() {
        // Providers are resolved in the same order as the StoreNode constructor arguments, and
        // nothing is cached here. Any sharing of instances therefore comes from the providers
        // themselves.
        return create(ribHostProvider.get(), cacheHolderProvider.get(), scopeProvider.get());
    }

    public static ScreenProvider create(Provider<RibHost> ribHostProvider,
                                        Provider<CacheHolder> cacheHolderProvider,
                                        Provider<Scope> scopeProvider) {
        return new ScreenProvider(ribHostProvider, cacheHolderProvider, scopeProvider);
    }

    public static StoreNode create(RibHost ribHost, CacheHolder cacheHolder, Scope scope) {
        return new StoreNode(ribHost, cacheHolder, scope);
    }
}
