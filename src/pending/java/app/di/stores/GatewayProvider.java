package app.di.stores;

import B7.a_2;
import app.cache.Dispatcher;
import k7.c_2;
import k7.e_2;
import lanvatec.PaymentsProducer;

/**
 * Each get() asks PaymentsModule for a Dispatcher built from the current PaymentsProducer. No
 * instance is kept between calls.
 */
public final class GatewayProvider implements c_2<Dispatcher> {

    private final a_2<PaymentsProducer> provider;

    public GatewayProvider(a_2<PaymentsProducer> provider) {
        this.provider = provider;
    }

    public static Dispatcher provideStore(PaymentsProducer producer) {
        return e_2.e(PaymentsModule.INSTANCE.provideDispatcher(producer));
    }

    public static GatewayProvider create(
            a_2<PaymentsProducer> provider) {
        return new GatewayProvider(provider);
    }

    @Override
    public Dispatcher get() {
        return provideStore(provider.get());
    }
}
