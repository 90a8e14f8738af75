package app.auth5;

import app.settings.Toggle;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FeatureEnabledPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CardTokenSourceFactory implements Factory<FeatureEnabledPolicy> {
    private final Provider<Toggle> preferenceProvider;

    public CardTokenSourceFactory(Provider<Toggle> preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    public static CardTokenSourceFactory create(Provider<Toggle> preferenceProvider) {
        return new CardTokenSourceFactory(preferenceProvider);
    }

    public static FeatureEnabledPolicy newInstance(Toggle preference) {
        return new FeatureEnabledPolicy(preference);
    }

    @Override
    public FeatureEnabledPolicy get() {
        return newInstance(preferenceProvider.get());
    }
}
