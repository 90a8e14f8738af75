package app.presentation;

import B7.a_2;

import app.feedback.ProfileDeps;

import k7.c_2;

public final class PresenterFactory implements c_2 {
    private final a_2 provider;

    public PresenterFactory( a_2 provider) {
        this.provider = provider;
    }

    /**
     * Builds a new ProfileRouterFactory on every call. The provider's result must be a
     * ProfileDeps, or the cast throws.
     */
    @Override // k7.c_2
    public ProfileRouterFactory get() {
        return PresenterFactory.newInstance((ProfileDeps) provider.get());
    }

    public static PresenterFactory create( a_2 provider) {
        return new PresenterFactory(provider);
    }

    public static ProfileRouterFactory newInstance(ProfileDeps profileDeps) {
        return new ProfileRouterFactory(profileDeps);
    }
}
