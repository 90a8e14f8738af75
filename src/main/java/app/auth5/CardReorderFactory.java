package app.auth5;

import dagger.internal.Factory;
import javax.inject.Provider;
import loyal.ListStorage;

/**
 * Builds a new CardStore on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CardReorderFactory implements Factory<CardStore> {
    private final Provider<ListStorage> cardPreferenceProvider;

    public CardReorderFactory(Provider<ListStorage> cardPreferenceProvider) {
        this.cardPreferenceProvider = cardPreferenceProvider;
    }

    public static CardReorderFactory create(Provider<ListStorage> cardPreferenceProvider) {
        return new CardReorderFactory(cardPreferenceProvider);
    }

    public static CardStore newInstance(ListStorage cardPreference) {
        return new CardStore(cardPreference);
    }

    @Override
    public CardStore get() {
        return newInstance(cardPreferenceProvider.get());
    }
}
