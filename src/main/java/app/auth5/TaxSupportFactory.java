package app.auth5;

import app.review6.StoreReviewPreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StoreReviewPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class TaxSupportFactory implements Factory<StoreReviewPolicy> {
    private final Provider<StoreReviewPreference> storeReviewPreferenceProvider;

    public TaxSupportFactory(Provider<StoreReviewPreference> storeReviewPreferenceProvider) {
        this.storeReviewPreferenceProvider = storeReviewPreferenceProvider;
    }

    public static TaxSupportFactory create(Provider<StoreReviewPreference> storeReviewPreferenceProvider) {
        return new TaxSupportFactory(storeReviewPreferenceProvider);
    }

    public static StoreReviewPolicy newInstance(StoreReviewPreference storeReviewPreference) {
        return new StoreReviewPolicy(storeReviewPreference);
    }

    @Override
    public StoreReviewPolicy get() {
        return newInstance(storeReviewPreferenceProvider.get());
    }
}
