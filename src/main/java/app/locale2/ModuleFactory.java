/*
 * Supplies LocalePreferenceHolder instances. The constructor and create only store the provider,
 * and get builds through newInstance, so code that already holds a LocalePreference can build the
 * holder without a provider.
 */
package app.locale2;

import app.locale7.LocalePreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LocalePreferenceHolder on every get(), around the LocalePreference that the
 * provider gives at that moment.
 */
public final class ModuleFactory implements Factory<LocalePreferenceHolder> {
    private final Provider<LocalePreference> localePreferenceProvider;

    public ModuleFactory(Provider<LocalePreference> localePreferenceProvider) {
        this.localePreferenceProvider = localePreferenceProvider;
    }

    public static ModuleFactory create(Provider<LocalePreference> localePreferenceProvider) {
        return new ModuleFactory(localePreferenceProvider);
    }

    public static LocalePreferenceHolder newInstance(LocalePreference localePreference) {
        return new LocalePreferenceHolder(localePreference);
    }

    @Override
    public LocalePreferenceHolder get() {
        // Whether holders share one LocalePreference depends on the provider's scoping, not on
        // this class.
        return newInstance(localePreferenceProvider.get());
    }
}
