package app.payconfirm;

import app.paymentflow.ItemHolder;

public final class ProviderFactory implements k7.c_2 {
    private final B7.a_2 delegate;

    public ProviderFactory(B7.a_2 provider) {
        this.delegate = provider;
    }

    public static ProviderFactory create(B7.a_2 provider) {
        return new ProviderFactory(provider);
    }

    public static PayConfirmProcessor createProvider(ItemHolder itemHolder) {
        return new PayConfirmProcessor(itemHolder);
    }

    /**
     * Builds a new PayConfirmProcessor on every call and reads the delegate's current item holder
     * each time.
     */
    @Override
    public PayConfirmProcessor get() {
        return createProvider((ItemHolder) this.delegate.get());
    }
}
