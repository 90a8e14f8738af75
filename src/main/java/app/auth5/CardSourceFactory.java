package app.auth5;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.rootcheck.RootCheckPreference;

/**
 * Builds a new RootCheckPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CardSourceFactory implements Factory<RootCheckPolicy> {
    private final Provider<RootCheckPreference> rootCheckPreferenceProvider;

    public CardSourceFactory(Provider<RootCheckPreference> rootCheckPreferenceProvider) {
        this.rootCheckPreferenceProvider = rootCheckPreferenceProvider;
    }

    public static CardSourceFactory create(Provider<RootCheckPreference> rootCheckPreferenceProvider) {
        return new CardSourceFactory(rootCheckPreferenceProvider);
    }

    public static RootCheckPolicy newInstance(RootCheckPreference rootCheckPreference) {
        return new RootCheckPolicy(rootCheckPreference);
    }

    @Override
    public RootCheckPolicy get() {
        return newInstance(rootCheckPreferenceProvider.get());
    }
}
