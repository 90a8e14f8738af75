package app.presentation;

import B7.a_2;

import rib.RibHost;

import app.cache.CacheHolder;

import app.profile.contact.ProfileStore;

import k7.c_2;

public final class ScreenPresenterFactory implements c_2 {
    private final a_2 interactorProvider;
    private final a_2 mapperProvider;
    private final a_2 repositoryProvider;

    /**
     * The providers must yield, in order, a RibHost, a CacheHolder and a ProfileStore. Field names
     * aside, this order is what get() casts by.
     */
    public ScreenPresenterFactory( a_2 provider,  a_2 cacheHolderProvider,  a_2 repositoryProvider) {
        this.interactorProvider = provider;
        this.mapperProvider = cacheHolderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // k7.c_2
    public ProfileInteractor get() {
        // Each call builds a new ProfileInteractor. A provider returning the wrong type throws
        // ClassCastException here.
        return ScreenPresenterFactory.newInstance((RibHost) interactorProvider.get(), (CacheHolder) mapperProvider.get(), (ProfileStore) repositoryProvider.get());
    }

    public static ScreenPresenterFactory create( a_2 provider,  a_2 cacheHolderProvider,  a_2 repositoryProvider) {
        return new ScreenPresenterFactory(provider, cacheHolderProvider, repositoryProvider);
    }

    public static ProfileInteractor newInstance(RibHost ribHost, CacheHolder cacheHolder, ProfileStore profileStore) {
        return new ProfileInteractor(ribHost, cacheHolder, profileStore);
    }
}
