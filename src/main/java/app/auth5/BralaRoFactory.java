/*
 * Supplies PhoneNumberStore objects built from an AuthPreference and a BralaRoPreference, each
 * pulled from its provider when get runs.
 */
package app.auth5;

import app.selmelio.BralaRoPreference;
import dagger.internal.Factory;
import javax.inject.Provider;
import session.AuthPreference;

/**
 * Builds a new PhoneNumberStore on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class BralaRoFactory implements Factory<PhoneNumberStore> {
    private final Provider<AuthPreference> authPreferenceProvider;
    private final Provider<BralaRoPreference> bralaRoPreferenceProvider;

    /**
     * Both providers are stored as given; nulls are not checked here and only fail once get calls
     * them.
     */
    public BralaRoFactory(Provider<AuthPreference> authPreferenceProvider, Provider<BralaRoPreference> bralaRoPreferenceProvider) {
        this.authPreferenceProvider = authPreferenceProvider;
        this.bralaRoPreferenceProvider = bralaRoPreferenceProvider;
    }

    public static BralaRoFactory create(Provider<AuthPreference> authPreferenceProvider, Provider<BralaRoPreference> bralaRoPreferenceProvider) {
        return new BralaRoFactory(authPreferenceProvider, bralaRoPreferenceProvider);
    }

    public static PhoneNumberStore newInstance(AuthPreference authPreference, BralaRoPreference bralaRoPreference) {
        return new PhoneNumberStore(authPreference, bralaRoPreference);
    }

    @Override
    public PhoneNumberStore get() {
        // The auth preference provider is asked first, then the BralaRo one; if either throws, no
        // store is made.
        return newInstance(authPreferenceProvider.get(), bralaRoPreferenceProvider.get());
    }
}
