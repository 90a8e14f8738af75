/*
 * Builds a ScreenController for Dagger from three providers. On each call, get reads the RibHost,
 * then the CacheHolder, then the LoyaltyEffect, and passes them to newInstance. newInstance hands
 * them to the constructor in that same order.
 */
package app.pages;

import app.cache.CacheHolder;
import app.qr.cardselect.LoyaltyEffect;
import javax.inject.Provider;
import dagger.internal.Factory;
import rib.RibHost;

public final class InteractorFactory implements Factory<ScreenController> {
    private final Provider<CacheHolder> secondProvider;
    private final Provider<LoyaltyEffect> thirdProvider;
    private final Provider<RibHost> firstProvider;

    /**
     * Fields are filled by argument position: provider goes to firstProvider, provider2 to
     * secondProvider and provider3 to thirdProvider. get depends on this mapping to keep the
     * ScreenController arguments in order.
     */
    public InteractorFactory(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<LoyaltyEffect> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static InteractorFactory create(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<LoyaltyEffect> provider3) {
        return new InteractorFactory(provider, provider2, provider3);
    }

    public static ScreenController newInstance(RibHost ribHost, CacheHolder cacheHolder, LoyaltyEffect loyaltyEffect) {
        return new ScreenController(ribHost, cacheHolder, loyaltyEffect);
    }

    @Override
    public ScreenController get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
