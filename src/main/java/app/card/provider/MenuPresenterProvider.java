/*
 * Builds a new RefusePaperExecutor on each get from the CardNumber the held provider returns.
 * createPresenter does the same from a plain CardNumber, without a provider.
 */
package app.card.provider;

import cardinput.CardNumber;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuPresenterProvider implements Factory<RefusePaperExecutor> {
    private final Provider<CardNumber> delegate;

    public MenuPresenterProvider(Provider<CardNumber> delegate) {
        this.delegate = delegate;
    }

    public static MenuPresenterProvider create(Provider<CardNumber> delegate) {
        return new MenuPresenterProvider(delegate);
    }

    public static RefusePaperExecutor createPresenter(CardNumber cardNumber) {
        return new RefusePaperExecutor(cardNumber);
    }

    @Override // javax.inject.Provider
    public RefusePaperExecutor get() {
        return createPresenter(this.delegate.get());
    }
}
