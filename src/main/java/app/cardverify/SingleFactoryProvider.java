/*
 * Dagger factory that makes a CardVerifyBuilder from an AppComponent supplied by one provider; get
 * resolves the provider and delegates to newInstance.
 */
package app.cardverify;

import app.changephone2.AppComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleFactoryProvider implements Factory<CardVerifyBuilder> {

    private final Provider<AppComponent> appComponentProvider;

    public SingleFactoryProvider(Provider<AppComponent> provider) {
        this.appComponentProvider = provider;
    }

    public static SingleFactoryProvider create(Provider<AppComponent> provider) {
        return new SingleFactoryProvider(provider);
    }

    public static CardVerifyBuilder newInstance(AppComponent appComponent) {
        return new CardVerifyBuilder(appComponent);
    }

    @Override // javax.inject.Provider
    public CardVerifyBuilder get() {
        // Returns a new builder on every call, since the provider is read each time and nothing is
        // kept.
        return newInstance(this.appComponentProvider.get());
    }
}
