package app.update2;

import app.update.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppUpdateActivityPlugin on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class UpdateFactory implements Factory<AppUpdateActivityPlugin> {
    private final Provider<Logger> updateAppPreferenceProvider;

    public UpdateFactory(Provider<Logger> updateAppPreferenceProvider) {
        this.updateAppPreferenceProvider = updateAppPreferenceProvider;
    }

    public static UpdateFactory create(Provider<Logger> updateAppPreferenceProvider) {
        return new UpdateFactory(updateAppPreferenceProvider);
    }

    public static AppUpdateActivityPlugin newInstance(Logger updateAppPreference) {
        return new AppUpdateActivityPlugin(updateAppPreference);
    }

    @Override
    public AppUpdateActivityPlugin get() {
        return newInstance(updateAppPreferenceProvider.get());
    }
}
