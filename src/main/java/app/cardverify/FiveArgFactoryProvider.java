/*
 * Dagger factory that builds a CardVerifyPresenter from five providers. create wraps the
 * providers. Each get call pulls one value from every provider and hands them to newInstance,
 * which calls the presenter constructor in the same argument order. Nothing is stored here, so
 * each get call returns a new presenter.
 */
package app.cardverify;

import app.cache.CacheHolder;
import app.loyalty.enrol.ChangePhoneNumberOtpStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;
import smsretriever.Clock2;
import timing.ElapsedTimer;

public final class FiveArgFactoryProvider implements Factory<CardVerifyPresenter> {

    private final Provider<RibHost> ribHostProvider;

    private final Provider<ElapsedTimer> elapsedTimerProvider;

    private final Provider<CacheHolder> cacheHolderProvider;

    private final Provider<Clock2> clockProvider;

    private final Provider<ChangePhoneNumberOtpStore> storeProvider;

    public FiveArgFactoryProvider(Provider<RibHost> provider, Provider<ElapsedTimer> provider2, Provider<CacheHolder> provider3, Provider<Clock2> provider4, Provider<ChangePhoneNumberOtpStore> provider5) {
        this.ribHostProvider = provider;
        this.elapsedTimerProvider = provider2;
        this.cacheHolderProvider = provider3;
        this.clockProvider = provider4;
        this.storeProvider = provider5;
    }

    public static FiveArgFactoryProvider create(Provider<RibHost> provider, Provider<ElapsedTimer> provider2, Provider<CacheHolder> provider3, Provider<Clock2> provider4, Provider<ChangePhoneNumberOtpStore> provider5) {
        return new FiveArgFactoryProvider(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the presenter from values that are already resolved, so a caller that holds the
     * dependencies can skip the providers.
     */
    public static CardVerifyPresenter newInstance(RibHost ribHost, ElapsedTimer elapsedTimer, CacheHolder cacheHolder, Clock2 clock2, ChangePhoneNumberOtpStore store) {
        return new CardVerifyPresenter(ribHost, elapsedTimer, cacheHolder, clock2, store);
    }

    @Override // javax.inject.Provider
    public CardVerifyPresenter get() {
        // Providers are read in constructor order, and if any one throws, the build stops before
        // the presenter exists.
        return newInstance(this.ribHostProvider.get(), this.elapsedTimerProvider.get(), this.cacheHolderProvider.get(), this.clockProvider.get(), this.storeProvider.get());
    }
}
