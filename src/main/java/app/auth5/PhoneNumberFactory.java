package app.auth5;

import auth2.AuthSessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PhoneNumberProvider on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class PhoneNumberFactory implements Factory<PhoneNumberProvider> {
    private final Provider<AuthSessionManager> authManagerImplProvider;

    public PhoneNumberFactory(Provider<AuthSessionManager> authManagerImplProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
    }

    public static PhoneNumberFactory create(Provider<AuthSessionManager> authManagerImplProvider) {
        return new PhoneNumberFactory(authManagerImplProvider);
    }

    public static PhoneNumberProvider newInstance(AuthSessionManager authManagerImpl) {
        return new PhoneNumberProvider(authManagerImpl);
    }

    @Override
    public PhoneNumberProvider get() {
        return newInstance(authManagerImplProvider.get());
    }
}
