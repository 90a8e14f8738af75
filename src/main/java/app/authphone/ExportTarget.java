package app.authphone;

import dagger.internal.Factory;
import javax.inject.Provider;
import phoneinput.PhoneInputStore;
import phoneinput.PhoneInputStoreContract;
import rib.RibHost;

/**
 * The sign-in phone input's plugin, in the form Dagger generates for a module's provides method:
 * a new {@link RouterComponent} on each get(), which routes the store's labels to the router and
 * the shown child's output back to the store. The store is the {@link PhoneInputStore} that the
 * store module keeps per host.
 */
public final class ExportTarget implements Factory<RouterComponent> {
    private final Provider<RibHost> ribHostProvider;

    private final Provider<AuthPhoneInputRouter> routerProvider;

    private final Provider<PhoneInputStoreContract> storeProvider;

    public ExportTarget(Provider<RibHost> ribHostProvider, Provider<AuthPhoneInputRouter> routerProvider,
                        Provider<PhoneInputStoreContract> storeProvider) {
        this.ribHostProvider = ribHostProvider;
        this.routerProvider = routerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public RouterComponent get() {
        return provideRouterComponent(ribHostProvider.get(), routerProvider.get(), storeProvider.get());
    }

    public static ExportTarget create(Provider<RibHost> ribHostProvider, Provider<AuthPhoneInputRouter> routerProvider,
                                      Provider<PhoneInputStoreContract> storeProvider) {
        return new ExportTarget(ribHostProvider, routerProvider, storeProvider);
    }

    public static RouterComponent provideRouterComponent(RibHost ribHost, AuthPhoneInputRouter router,
                                                         PhoneInputStoreContract store) {
        return new RouterComponent(ribHost, router, (PhoneInputStore) store);
    }
}
