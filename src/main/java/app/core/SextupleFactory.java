/*
 * Builds DebugPanelConfig objects for a Dagger component from six injected providers. The
 * constructor or create stores them. get() reads each provider once, casts the values and passes
 * them through newInstance to the DebugPanelConfig constructor, so every call returns a new
 * config.
 */
package app.core;

import javax.inject.Provider;

import app.session.SessionStore;
import provider.ContextProvider;
import features.FeatureProvider;
import versions.VersionsProvider;
import app.prefs4.PreferenceFactory;

import dagger.internal.Factory;

public final class SextupleFactory implements Factory {

    private final Provider sessionStoreProvider;
    private final Provider contextProvider;
    private final Provider featureProvider;
    private final Provider appInfoProvider;
    private final Provider versionsProvider;
    private final Provider preferenceFactoryProvider;

    /**
     * The nth provider feeds the nth constructor parameter. The fourth and fifth both feed
     * VersionsProvider parameters, so swapping those two passes the casts and goes unnoticed.
     */
    public SextupleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.sessionStoreProvider = provider;
        this.contextProvider = provider2;
        this.featureProvider = provider3;
        this.appInfoProvider = provider4;
        this.versionsProvider = provider5;
        this.preferenceFactoryProvider = provider6;
    }

    public static SextupleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SextupleFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static DebugPanelConfig newInstance(SessionStore sessionStore, ContextProvider contextProvider, FeatureProvider featureProvider, VersionsProvider appInfoProvider, VersionsProvider versionsProvider, PreferenceFactory preferenceFactory) {
        return new DebugPanelConfig(sessionStore, contextProvider, featureProvider, appInfoProvider, versionsProvider, preferenceFactory);
    }

    @Override
    public DebugPanelConfig get() {
        // Both appInfoProvider and versionsProvider are cast to VersionsProvider here. A null from
        // any provider reaches the constructor unchanged.
        return newInstance((SessionStore) this.sessionStoreProvider.get(), (ContextProvider) this.contextProvider.get(), (FeatureProvider) this.featureProvider.get(), (VersionsProvider) this.appInfoProvider.get(), (VersionsProvider) this.versionsProvider.get(), (PreferenceFactory) this.preferenceFactoryProvider.get());
    }
}
