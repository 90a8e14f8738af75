package app.di.provider2;

import a1.g_2;
import app.navigation.di.ScreenRouter;
import app.navigation.di.WelcomeExecutor;
import k7.e_2;
import rib.RibHost;

/**
 * Resolves its three inputs on every get and calls provideFeature, without caching the result.
 */
public final class FeatureProvider implements k7.c_2 {
  private final B7.a_2 configProvider;

  private final B7.a_2 settingsProvider;

  private final B7.a_2 contextProvider;

  public FeatureProvider(B7.a_2 configProvider,
      B7.a_2 settingsProvider, B7.a_2 contextProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenRouter get() {
    // Each cast depends on constructor argument order. Swapping providers compiles but fails only
    // when get runs.
    return provideFeature((RibHost) configProvider.get(), (WelcomeExecutor) settingsProvider.get(),
        (g_2) contextProvider.get());
  }

  public static FeatureProvider create(B7.a_2 configProvider,
      B7.a_2 settingsProvider, B7.a_2 contextProvider) {
    return new FeatureProvider(configProvider, settingsProvider, contextProvider);
  }

  public static ScreenRouter provideFeature(RibHost config, WelcomeExecutor settings,
      g_2 context) {
    return (ScreenRouter) e_2.e(StoreModule.INSTANCE.provideStore(config, settings, context));
  }
}
