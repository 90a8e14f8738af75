/*
 * Dagger factory for HomeRibHost: get() pulls a FeatureDependencies from a raw Provider, and the
 * static createPresenter builds the host directly from one.
 */
package app.home.rib;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<HomeRibHost> {
    private final Provider provider;

    public PresenterFactory(Provider provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider provider) {
        return new PresenterFactory(provider);
    }

    public static HomeRibHost createPresenter(app.card.component.FeatureDependencies featureDependencies) {
        return new HomeRibHost(featureDependencies);
    }

    @Override
    public HomeRibHost get() {
        // Builds a new host on every call; the cast throws ClassCastException if the provider
        // yields some other type.
        return createPresenter((app.card.component.FeatureDependencies) this.provider.get());
    }
}
