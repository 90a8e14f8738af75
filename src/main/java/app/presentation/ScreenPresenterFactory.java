/*
 * Dagger factory that builds a ProfileInteractor from a RibHost, a CacheHolder and a ProfileStore.
 * The three providers are stored in constructor order. get reads each provider afresh, casts the
 * results and hands them to newInstance, so each call creates a new interactor.
 */
package app.presentation;

import javax.inject.Provider;

import rib.RibHost;

import app.cache.CacheHolder;

import app.profile.contact.ProfileStore;

import dagger.internal.Factory;

public final class ScreenPresenterFactory implements Factory {
    /**
     * Supplies the RibHost, the first argument of newInstance.
     */
    private final Provider interactorProvider;
    /**
     * Supplies the CacheHolder, the second argument of newInstance.
     */
    private final Provider mapperProvider;
    private final Provider repositoryProvider;

    public ScreenPresenterFactory( Provider provider,  Provider cacheHolderProvider,  Provider repositoryProvider) {
        this.interactorProvider = provider;
        this.mapperProvider = cacheHolderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // k7.Factory
    public ProfileInteractor get() {
        // Each cast throws ClassCastException if a provider yields another type. The argument
        // order must match newInstance's parameters.
        return ScreenPresenterFactory.newInstance((RibHost) interactorProvider.get(), (CacheHolder) mapperProvider.get(), (ProfileStore) repositoryProvider.get());
    }

    public static ScreenPresenterFactory create( Provider provider,  Provider cacheHolderProvider,  Provider repositoryProvider) {
        return new ScreenPresenterFactory(provider, cacheHolderProvider, repositoryProvider);
    }

    public static ProfileInteractor newInstance(RibHost ribHost, CacheHolder cacheHolder, ProfileStore profileStore) {
        return new ProfileInteractor(ribHost, cacheHolder, profileStore);
    }
}
