/*
 * Dagger factory that turns a PaymentsProducer into a Dispatcher through PaymentsModule: get()
 * takes the producer from its provider and passes it to provideStore(), which calls the module and
 * throws a NullPointerException if it returns null. Nothing is kept between calls.
 */
package app.di.stores;

import javax.inject.Provider;
import app.cache.Dispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lanvatec.PaymentsProducer;

public final class GatewayProvider implements Factory<Dispatcher> {

    private final Provider<PaymentsProducer> provider;

    public GatewayProvider(Provider<PaymentsProducer> provider) {
        this.provider = provider;
    }

    public static Dispatcher provideStore(PaymentsProducer producer) {
        return Preconditions.checkNotNullFromProvides(PaymentsModule.INSTANCE.provideDispatcher(producer));
    }

    public static GatewayProvider create(
            Provider<PaymentsProducer> provider) {
        return new GatewayProvider(provider);
    }

    @Override
    public Dispatcher get() {
        return provideStore(provider.get());
    }
}
