/*
 * Dagger factory that builds a ProfileRouterFactory from a ProfileDeps. get reads the stored
 * provider on each call and passes the result to newInstance, so each call yields a new instance.
 */
package app.presentation;

import javax.inject.Provider;

import app.feedback.ProfileDeps;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    private final Provider provider;

    public PresenterFactory( Provider provider) {
        this.provider = provider;
    }

    @Override // k7.Factory
    public ProfileRouterFactory get() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // ProfileDeps.
        return PresenterFactory.newInstance((ProfileDeps) provider.get());
    }

    public static PresenterFactory create( Provider provider) {
        return new PresenterFactory(provider);
    }

    public static ProfileRouterFactory newInstance(ProfileDeps profileDeps) {
        return new ProfileRouterFactory(profileDeps);
    }
}
