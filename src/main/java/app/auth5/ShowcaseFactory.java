package app.auth5;

import app.showcase.ShowcasePreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ShowcasePolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class ShowcaseFactory implements Factory<ShowcasePolicy> {
    private final Provider<ShowcasePreference> showcasePreferenceProvider;

    public ShowcaseFactory(Provider<ShowcasePreference> showcasePreferenceProvider) {
        this.showcasePreferenceProvider = showcasePreferenceProvider;
    }

    public static ShowcaseFactory create(Provider<ShowcasePreference> showcasePreferenceProvider) {
        return new ShowcaseFactory(showcasePreferenceProvider);
    }

    public static ShowcasePolicy newInstance(ShowcasePreference showcasePreference) {
        return new ShowcasePolicy(showcasePreference);
    }

    @Override
    public ShowcasePolicy get() {
        return newInstance(showcasePreferenceProvider.get());
    }
}
