/*
 * Dagger factory that assembles a HomeRib from three raw providers, resolving a RibHost, a
 * CacheHolder and an ImagePreviewStore afresh on each get().
 */
package app.home.rib;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<HomeRib> {
    private final Provider cacheHolderProvider;
    private final Provider ribHostProvider;
    private final Provider imagePreviewHostProvider;

    /**
     * Arguments are positional and differ from the field declaration order: the first feeds
     * ribHostProvider, the second cacheHolderProvider and the third imagePreviewHostProvider. A
     * swap compiles and only fails at the casts in get().
     */
    public ScreenFactory(Provider provider, Provider provider2, Provider provider3) {
        this.ribHostProvider = provider;
        this.cacheHolderProvider = provider2;
        this.imagePreviewHostProvider = provider3;
    }

    public static ScreenFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ScreenFactory(provider, provider2, provider3);
    }

    public static HomeRib createPresenter(rib.RibHost ribHost, app.cache.CacheHolder cacheHolder, app.imagepreview.ImagePreviewStore imagePreviewHost) {
        return new HomeRib(ribHost, cacheHolder, imagePreviewHost);
    }

    @Override
    public HomeRib get() {
        return createPresenter((rib.RibHost) this.ribHostProvider.get(), (app.cache.CacheHolder) this.cacheHolderProvider.get(), (app.imagepreview.ImagePreviewStore) this.imagePreviewHostProvider.get());
    }
}
