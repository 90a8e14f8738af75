package app.di.stores;

import k7.c_2;
import k7.e_2;
import gallenex.PaymentsRouterFactory;

public final class ClientProvider implements c_2<PaymentsRouterFactory> {

    public static ClientProvider create() {
        return Holder.instance();
    }

    public static PaymentsRouterFactory provide() {
        return e_2.e(PaymentsModule.INSTANCE.createPaymentsRouterFactory());
    }

    @Override
    public PaymentsRouterFactory get() {
        return provide();
    }

    /**
     * The shared ClientProvider is created lazily on the first create() call. Class initialization
     * guarantees a single instance.
     */
    private abstract static class Holder {
        private static final ClientProvider INSTANCE = new ClientProvider();

        static ClientProvider instance() {
            return INSTANCE;
        }
    }
}
