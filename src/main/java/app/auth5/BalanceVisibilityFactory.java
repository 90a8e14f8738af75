/*
 * Hands out BalanceVisibilityPolicy objects built around a Visibility: get fetches the value from
 * the provider and passes it to newInstance, which calls the constructor.
 */
package app.auth5;

import balance.Visibility;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BalanceVisibilityPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class BalanceVisibilityFactory implements Factory<BalanceVisibilityPolicy> {
    private final Provider<Visibility> balanceVisibilityPreferenceProvider;

    /**
     * The provider is stored as given, with no null check; a null one fails with a
     * NullPointerException only when get runs.
     */
    public BalanceVisibilityFactory(Provider<Visibility> balanceVisibilityPreferenceProvider) {
        this.balanceVisibilityPreferenceProvider = balanceVisibilityPreferenceProvider;
    }

    public static BalanceVisibilityFactory create(Provider<Visibility> balanceVisibilityPreferenceProvider) {
        return new BalanceVisibilityFactory(balanceVisibilityPreferenceProvider);
    }

    /**
     * Lets a caller that already holds a Visibility build the policy without any provider.
     */
    public static BalanceVisibilityPolicy newInstance(Visibility balanceVisibilityPreference) {
        return new BalanceVisibilityPolicy(balanceVisibilityPreference);
    }

    @Override
    public BalanceVisibilityPolicy get() {
        return newInstance(balanceVisibilityPreferenceProvider.get());
    }
}
