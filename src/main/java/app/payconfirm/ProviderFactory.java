/*
 * Dagger factory that builds a PayConfirmProcessor from an ItemHolder supplied by the wrapped
 * provider.
 */
package app.payconfirm;

import app.paymentflow.ItemHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<PayConfirmProcessor> {
    private final Provider<ItemHolder> delegate;

    public ProviderFactory(Provider<ItemHolder> provider) {
        this.delegate = provider;
    }

    public static ProviderFactory create(Provider<ItemHolder> provider) {
        return new ProviderFactory(provider);
    }

    public static PayConfirmProcessor createProvider(ItemHolder itemHolder) {
        return new PayConfirmProcessor(itemHolder);
    }

    @Override
    public PayConfirmProcessor get() {
        // Nothing is cached: every get pulls a fresh ItemHolder from delegate and constructs a new
        // processor.
        return createProvider(this.delegate.get());
    }
}
