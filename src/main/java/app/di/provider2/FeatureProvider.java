/*
 * Dagger factory for ScreenRouter. On each get it pulls a RibHost, a WelcomeExecutor and a
 * StoreFactory from its three providers and passes them to StoreModule.INSTANCE.provideStore,
 * rejecting a null result.
 */
package app.di.provider2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.navigation.di.ScreenRouter;
import app.navigation.di.WelcomeExecutor;
import dagger.internal.Preconditions;
import rib.RibHost;

public final class FeatureProvider implements dagger.internal.Factory {
  private final javax.inject.Provider configProvider;

  private final javax.inject.Provider settingsProvider;

  private final javax.inject.Provider contextProvider;

  public FeatureProvider(javax.inject.Provider configProvider,
      javax.inject.Provider settingsProvider, javax.inject.Provider contextProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenRouter get() {
    // The field names do not match the types: configProvider must yield a RibHost,
    // settingsProvider a WelcomeExecutor, and contextProvider a StoreFactory, or a cast throws
    // ClassCastException.
    return provideFeature((RibHost) configProvider.get(), (WelcomeExecutor) settingsProvider.get(),
        (StoreFactory) contextProvider.get());
  }

  public static FeatureProvider create(javax.inject.Provider configProvider,
      javax.inject.Provider settingsProvider, javax.inject.Provider contextProvider) {
    return new FeatureProvider(configProvider, settingsProvider, contextProvider);
  }

  public static ScreenRouter provideFeature(RibHost config, WelcomeExecutor settings,
      StoreFactory context) {
    // A null result from provideStore throws NullPointerException here instead of reaching the
    // caller.
    return (ScreenRouter) Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideStore(config, settings, context));
  }
}
