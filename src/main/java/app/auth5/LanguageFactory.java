package app.auth5;

import dagger.internal.Factory;
import javax.inject.Provider;
import localization.LocaleManager;

/**
 * Builds a new LocalePolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class LanguageFactory implements Factory<LocalePolicy> {
    private final Provider<LocaleManager> localeManagerProvider;

    public LanguageFactory(Provider<LocaleManager> localeManagerProvider) {
        this.localeManagerProvider = localeManagerProvider;
    }

    public static LanguageFactory create(Provider<LocaleManager> localeManagerProvider) {
        return new LanguageFactory(localeManagerProvider);
    }

    public static LocalePolicy newInstance(LocaleManager localeManager) {
        return new LocalePolicy(localeManager);
    }

    @Override
    public LocalePolicy get() {
        return newInstance(localeManagerProvider.get());
    }
}
