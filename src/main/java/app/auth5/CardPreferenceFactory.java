package app.auth5;

import dagger.internal.Factory;
import javax.inject.Provider;
import loyal.ListStorage;

/**
 * Builds a new CardEnabledPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CardPreferenceFactory implements Factory<CardEnabledPolicy> {
    private final Provider<ListStorage> cardPreferenceProvider;

    public CardPreferenceFactory(Provider<ListStorage> cardPreferenceProvider) {
        this.cardPreferenceProvider = cardPreferenceProvider;
    }

    public static CardPreferenceFactory create(Provider<ListStorage> cardPreferenceProvider) {
        return new CardPreferenceFactory(cardPreferenceProvider);
    }

    public static CardEnabledPolicy newInstance(ListStorage cardPreference) {
        return new CardEnabledPolicy(cardPreference);
    }

    @Override
    public CardEnabledPolicy get() {
        return newInstance(cardPreferenceProvider.get());
    }
}
