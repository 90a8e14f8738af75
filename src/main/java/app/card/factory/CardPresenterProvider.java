/*
 * Creates ReceiptPresenter instances for injection. get resolves the three providers and passes
 * their values to createPresenter, which calls the constructor. Nothing is cached, so each get
 * builds a new presenter from whatever the providers return at that moment.
 */
package app.card.factory;

import app.cache.CacheHolder;
import app.module.ScreenModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

public final class CardPresenterProvider implements Factory<ReceiptPresenter> {
    private final Provider<RibHost> ribHostProvider;
    private final Provider<CacheHolder> cacheHolderProvider;
    private final Provider<ScreenModule> schedulersProvider;

    public CardPresenterProvider(
            Provider<RibHost> ribHostProvider,
            Provider<CacheHolder> cacheHolderProvider,
            Provider<ScreenModule> schedulersProvider) {
        this.ribHostProvider = ribHostProvider;
        this.cacheHolderProvider = cacheHolderProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static CardPresenterProvider create(
            Provider<RibHost> ribHostProvider,
            Provider<CacheHolder> cacheHolderProvider,
            Provider<ScreenModule> schedulersProvider) {
        return new CardPresenterProvider(ribHostProvider, cacheHolderProvider, schedulersProvider);
    }

    /**
     * Lets a presenter be built from plain values, without providers.
     */
    public static ReceiptPresenter createPresenter(
            RibHost ribHost,
            CacheHolder cacheHolder,
            ScreenModule schedulers) {
        return new ReceiptPresenter(ribHost, cacheHolder, schedulers);
    }

    /**
     * Resolves the providers in the constructor's order: ribHost, cacheHolder, then the
     * ScreenModule from schedulersProvider.
     */
    @Override // javax.inject.Provider
    public ReceiptPresenter get() {
        return createPresenter(
                this.ribHostProvider.get(),
                this.cacheHolderProvider.get(),
                this.schedulersProvider.get());
    }
}
