package app.auth5;

import auth2.AuthSessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SessionSaver on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class CredentialsSupportFactory implements Factory<SessionSaver> {
    private final Provider<AuthSessionManager> authManagerImplProvider;

    public CredentialsSupportFactory(Provider<AuthSessionManager> authManagerImplProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
    }

    public static CredentialsSupportFactory create(Provider<AuthSessionManager> authManagerImplProvider) {
        return new CredentialsSupportFactory(authManagerImplProvider);
    }

    public static SessionSaver newInstance(AuthSessionManager authManagerImpl) {
        return new SessionSaver(authManagerImpl);
    }

    @Override
    public SessionSaver get() {
        return newInstance(authManagerImplProvider.get());
    }
}
