package app.auth5;

import auth2.AuthSessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LogoutAction on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class LogoutFactory implements Factory<LogoutAction> {
    private final Provider<AuthSessionManager> authManagerImplProvider;

    public LogoutFactory(Provider<AuthSessionManager> authManagerImplProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
    }

    public static LogoutFactory create(Provider<AuthSessionManager> authManagerImplProvider) {
        return new LogoutFactory(authManagerImplProvider);
    }

    public static LogoutAction newInstance(AuthSessionManager authManagerImpl) {
        return new LogoutAction(authManagerImpl);
    }

    @Override
    public LogoutAction get() {
        return newInstance(authManagerImplProvider.get());
    }
}
