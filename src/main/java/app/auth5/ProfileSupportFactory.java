package app.auth5;

import app.review3.AppReviewPreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppReviewPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class ProfileSupportFactory implements Factory<AppReviewPolicy> {
    private final Provider<AppReviewPreference> appReviewPreferenceProvider;

    public ProfileSupportFactory(Provider<AppReviewPreference> appReviewPreferenceProvider) {
        this.appReviewPreferenceProvider = appReviewPreferenceProvider;
    }

    public static ProfileSupportFactory create(Provider<AppReviewPreference> appReviewPreferenceProvider) {
        return new ProfileSupportFactory(appReviewPreferenceProvider);
    }

    public static AppReviewPolicy newInstance(AppReviewPreference appReviewPreference) {
        return new AppReviewPolicy(appReviewPreference);
    }

    @Override
    public AppReviewPolicy get() {
        return newInstance(appReviewPreferenceProvider.get());
    }
}
