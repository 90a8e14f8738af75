/*
 * Builds a FeatureImpl for Dagger from three providers. On every call, get reads the RibHost,
 * CacheHolder and FeedbackDetailsStore in that order and passes them to newInstance. newInstance
 * forwards them to the FeatureImpl constructor, so each call yields a new instance.
 */
package feature;

import app.cache.CacheHolder;
import javax.inject.Provider;
import feedback.details.FeedbackDetailsStore;
import dagger.internal.Factory;
import rib.RibHost;

public final class UseCaseFactory implements Factory<FeatureImpl> {
    private final Provider<RibHost> firstProvider;
    private final Provider<CacheHolder> secondProvider;
    private final Provider<FeedbackDetailsStore> thirdProvider;

    /**
     * Arguments are stored by position: provider feeds firstProvider, provider2 secondProvider and
     * provider3 thirdProvider.
     */
    public UseCaseFactory(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<FeedbackDetailsStore> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static UseCaseFactory create(Provider<RibHost> provider, Provider<CacheHolder> provider2, Provider<FeedbackDetailsStore> provider3) {
        return new UseCaseFactory(provider, provider2, provider3);
    }

    public static FeatureImpl newInstance(RibHost ribHost, CacheHolder cacheHolder, FeedbackDetailsStore exportTarget) {
        return new FeatureImpl(ribHost, cacheHolder, exportTarget);
    }

    @Override // javax.inject.Provider
    public FeatureImpl get() {
        // Nothing is cached here; each get call asks all three providers again.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
