package app.store3;

import a1.g_2;
import app.changephone4.ChangePhoneNumberExecutor;
import app.changephone4.Component;
import loyalty.phone.CardNumber;
import rib.RibHost;

public final class CombinedFactory implements k7.c_2 {

    private final B7.a_2 ribHostProvider;
    private final B7.a_2 executorProvider;
    private final B7.a_2 cardNumberProvider;
    private final B7.a_2 storeFactoryProvider;

    /**
     * All four arguments share one type, so swapping two still compiles; the mistake only shows as
     * a ClassCastException in get().
     */
    public CombinedFactory(B7.a_2 ribHostProvider, B7.a_2 executorProvider,
                           B7.a_2 cardNumberProvider, B7.a_2 storeFactoryProvider) {
        this.ribHostProvider = ribHostProvider;
        this.executorProvider = executorProvider;
        this.cardNumberProvider = cardNumberProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    public static Component create(RibHost ribHost, ChangePhoneNumberExecutor executor,
                                   CardNumber cardNumber, g_2 storeFactory) {
        Component component = StoreProvider.INSTANCE.create(ribHost, executor, cardNumber, storeFactory);
        return (Component) k7.e_2.e(component);
    }

    public static CombinedFactory of(B7.a_2 ribHostProvider, B7.a_2 executorProvider,
                                     B7.a_2 cardNumberProvider, B7.a_2 storeFactoryProvider) {
        return new CombinedFactory(ribHostProvider, executorProvider, cardNumberProvider, storeFactoryProvider);
    }

    @Override
    public Component get() {
        // Providers are queried left to right on every call, in ribHost, executor, cardNumber,
        // storeFactory order; nothing is cached here.
        return create((RibHost) ribHostProvider.get(), (ChangePhoneNumberExecutor) executorProvider.get(), (CardNumber) cardNumberProvider.get(), (g_2) storeFactoryProvider.get());
    }
}
