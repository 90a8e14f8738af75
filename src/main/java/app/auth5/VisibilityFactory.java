package app.auth5;

import auth2.AuthSessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AuthManagerAdapter on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class VisibilityFactory implements Factory<AuthManagerAdapter> {
    private final Provider<AuthSessionManager> authManagerImplProvider;

    public VisibilityFactory(Provider<AuthSessionManager> authManagerImplProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
    }

    public static VisibilityFactory create(Provider<AuthSessionManager> authManagerImplProvider) {
        return new VisibilityFactory(authManagerImplProvider);
    }

    public static AuthManagerAdapter newInstance(AuthSessionManager authManagerImpl) {
        return new AuthManagerAdapter(authManagerImpl);
    }

    @Override
    public AuthManagerAdapter get() {
        return newInstance(authManagerImplProvider.get());
    }
}
