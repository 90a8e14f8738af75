package app.dialogs;

import B7.a_2;
import app.cache.CacheHolder;
import app.injection.feature.Component;
import app.launch.ActivityLauncher;
import k7.c_2;
import rib.RibHost;

/**
 * Creates a new AuthBiometricsActivationNode on every get() call. Its four dependencies are looked
 * up afresh each time.
 */
public final class DialogFactory implements c_2<AuthBiometricsActivationNode> {
  private final a_2<RibHost> firstProvider;

  private final a_2<ActivityLauncher> secondProvider;

  private final a_2<CacheHolder> thirdProvider;

  private final a_2<Component> fourthProvider;

  public DialogFactory(a_2<RibHost> firstProvider,
      a_2<ActivityLauncher> secondProvider, a_2<CacheHolder> thirdProvider,
      a_2<Component> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DialogFactory create(a_2<RibHost> firstProvider,
      a_2<ActivityLauncher> secondProvider, a_2<CacheHolder> thirdProvider,
      a_2<Component> fourthProvider) {
    return new DialogFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static AuthBiometricsActivationNode newInstance(RibHost ribHost,
      ActivityLauncher navigator, CacheHolder cacheHolder, Component component) {
    return new AuthBiometricsActivationNode(ribHost, navigator, cacheHolder, component);
  }

  @Override
  public AuthBiometricsActivationNode get() {
    // Providers are read in constructor order: host, launcher, cache holder, then component. This
    // order must match the node constructor's parameters.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
        fourthProvider.get());
  }
}
