/*
 * Creates a new ReceiptComponentFactory on each get from the StateDeps the held provider returns;
 * createStore does the same from a plain value.
 */
package app.card.factory;

import dagger.internal.Factory;
import renrenex.StateDeps;
import javax.inject.Provider;

public final class CardStoreProvider implements Factory<ReceiptComponentFactory> {
    private final Provider<StateDeps> delegate;

    public CardStoreProvider(Provider<StateDeps> provider) {
        this.delegate = provider;
    }

    public static CardStoreProvider create(Provider<StateDeps> provider) {
        return new CardStoreProvider(provider);
    }

    public static ReceiptComponentFactory createStore(StateDeps stateDeps) {
        return new ReceiptComponentFactory(stateDeps);
    }

    @Override // javax.inject.Provider
    public ReceiptComponentFactory get() {
        return createStore(this.delegate.get());
    }
}
