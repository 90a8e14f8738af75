/*
 * Dagger factory with no dependencies for a PaymentsRouterFactory. create() returns one shared
 * ClientProvider from the nested Holder, whose field is set when Holder is first initialized;
 * get() and provide() ask PaymentsModule on every call and throw if it returns null.
 */
package app.di.stores;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gallenex.PaymentsRouterFactory;

public final class ClientProvider implements Factory<PaymentsRouterFactory> {

    public static ClientProvider create() {
        return Holder.instance();
    }

    public static PaymentsRouterFactory provide() {
        return Preconditions.checkNotNullFromProvides(PaymentsModule.INSTANCE.createPaymentsRouterFactory());
    }

    @Override
    public PaymentsRouterFactory get() {
        return provide();
    }

    private abstract static class Holder {
        private static final ClientProvider INSTANCE = new ClientProvider();

        static ClientProvider instance() {
            return INSTANCE;
        }
    }
}
