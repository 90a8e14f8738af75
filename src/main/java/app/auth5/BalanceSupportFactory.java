package app.auth5;

import app.prefs3.PlateBannerPreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PlateBannerPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class BalanceSupportFactory implements Factory<PlateBannerPolicy> {
    private final Provider<PlateBannerPreference> plateBannerPreferenceProvider;

    public BalanceSupportFactory(Provider<PlateBannerPreference> plateBannerPreferenceProvider) {
        this.plateBannerPreferenceProvider = plateBannerPreferenceProvider;
    }

    public static BalanceSupportFactory create(Provider<PlateBannerPreference> plateBannerPreferenceProvider) {
        return new BalanceSupportFactory(plateBannerPreferenceProvider);
    }

    public static PlateBannerPolicy newInstance(PlateBannerPreference plateBannerPreference) {
        return new PlateBannerPolicy(plateBannerPreference);
    }

    @Override
    public PlateBannerPolicy get() {
        return newInstance(plateBannerPreferenceProvider.get());
    }
}
