/*
 * Dagger-style factory for the phone input node. It holds four providers; each get() reads one
 * value from each and passes them to the static provideNode in the order host, router, connector,
 * store. create() is the same as the constructor, and provideNode can be called directly when the
 * four values are already at hand. Nothing is cached here, so two get() calls give two separate
 * nodes. Whether the router, connector and store inside them are shared depends only on the
 * providers passed in.
 */
package app.authphone;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import javax.inject.Provider;
import phoneinput.PhoneInputStoreContract;
import rib.RibHost;

/**
 * The sign-in phone input's node, in the form Dagger generates for a module's provides method:
 * a new {@link AuthPhoneInputNode} on each get(), over the host, the router, the connector and the
 * store.
 */
public final class AuthPhoneModule implements Factory<AuthPhoneInput> {
    private final Provider<RibHost> ribHostProvider;

    private final Provider<AuthPhoneInputRouter> routerProvider;

    private final Provider<CacheHolder> connectorProvider;

    private final Provider<PhoneInputStoreContract> storeProvider;

    /**
     * The parameter order is host, router, connector, store. get(), create() and provideNode all
     * keep this order, so reordering one means reordering all of them.
     */
    public AuthPhoneModule(Provider<RibHost> ribHostProvider, Provider<AuthPhoneInputRouter> routerProvider,
                           Provider<CacheHolder> connectorProvider, Provider<PhoneInputStoreContract> storeProvider) {
        this.ribHostProvider = ribHostProvider;
        this.routerProvider = routerProvider;
        this.connectorProvider = connectorProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public AuthPhoneInput get() {
        // Every provider is read once per call, so a provider that builds anew gives each node its
        // own instance. If any provider throws, no node is made.
        return provideNode(ribHostProvider.get(), routerProvider.get(), connectorProvider.get(), storeProvider.get());
    }

    public static AuthPhoneModule create(Provider<RibHost> ribHostProvider,
                                         Provider<AuthPhoneInputRouter> routerProvider,
                                         Provider<CacheHolder> connectorProvider,
                                         Provider<PhoneInputStoreContract> storeProvider) {
        return new AuthPhoneModule(ribHostProvider, routerProvider, connectorProvider, storeProvider);
    }

    /**
     * The declared return type is the AuthPhoneInput interface, so callers only see that type and
     * not AuthPhoneInputNode. No null checks are made, so null arguments reach the node's
     * constructor as they are.
     */
    public static AuthPhoneInput provideNode(RibHost ribHost, AuthPhoneInputRouter router, CacheHolder connector,
                                             PhoneInputStoreContract store) {
        return new AuthPhoneInputNode(ribHost, router, connector, store);
    }
}
