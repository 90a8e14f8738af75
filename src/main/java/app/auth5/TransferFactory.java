package app.auth5;

import app.preferences.NewsPreference;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NewsStore on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class TransferFactory implements Factory<NewsStore> {
    private final Provider<NewsPreference> newsPreferenceProvider;

    public TransferFactory(Provider<NewsPreference> newsPreferenceProvider) {
        this.newsPreferenceProvider = newsPreferenceProvider;
    }

    public static TransferFactory create(Provider<NewsPreference> newsPreferenceProvider) {
        return new TransferFactory(newsPreferenceProvider);
    }

    public static NewsStore newInstance(NewsPreference newsPreference) {
        return new NewsStore(newsPreference);
    }

    @Override
    public NewsStore get() {
        return newInstance(newsPreferenceProvider.get());
    }
}
