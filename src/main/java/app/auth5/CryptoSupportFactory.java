package app.auth5;

import app.session.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AuthStatusChecker on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CryptoSupportFactory implements Factory<AuthStatusChecker> {
    private final Provider<SessionStore> authManagerProvider;

    public CryptoSupportFactory(Provider<SessionStore> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    public static CryptoSupportFactory create(Provider<SessionStore> authManagerProvider) {
        return new CryptoSupportFactory(authManagerProvider);
    }

    public static AuthStatusChecker newInstance(SessionStore authManager) {
        return new AuthStatusChecker(authManager);
    }

    @Override
    public AuthStatusChecker get() {
        return newInstance(authManagerProvider.get());
    }
}
