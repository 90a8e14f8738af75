/*
 * Supplies AppUpdatePolicy objects from a Logger provider and a CachePolicy provider, both fetched
 * on every get and passed to newInstance in that order.
 */
package app.auth5;

import app.policy.CachePolicy;
import app.update.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppUpdatePolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class UpdateSupportFactory implements Factory<AppUpdatePolicy> {
    private final Provider<Logger> updateAppPreferenceProvider;
    private final Provider<CachePolicy> updateAppProvider;

    public UpdateSupportFactory(Provider<Logger> updateAppPreferenceProvider, Provider<CachePolicy> updateAppProvider) {
        this.updateAppPreferenceProvider = updateAppPreferenceProvider;
        this.updateAppProvider = updateAppProvider;
    }

    public static UpdateSupportFactory create(Provider<Logger> updateAppPreferenceProvider, Provider<CachePolicy> updateAppProvider) {
        return new UpdateSupportFactory(updateAppPreferenceProvider, updateAppProvider);
    }

    /**
     * The Logger comes first and the CachePolicy second, matching the AppUpdatePolicy constructor;
     * their differing types keep them from being swapped unnoticed.
     */
    public static AppUpdatePolicy newInstance(Logger updateAppPreference, CachePolicy updateApp) {
        return new AppUpdatePolicy(updateAppPreference, updateApp);
    }

    @Override
    public AppUpdatePolicy get() {
        // If the Logger provider throws, the CachePolicy provider is not asked.
        return newInstance(updateAppPreferenceProvider.get(), updateAppProvider.get());
    }
}
