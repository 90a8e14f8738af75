/*
 * Dagger factory that builds an AuthBiometricsActivationNode from four dependencies: a RibHost, an
 * ActivityLauncher, a CacheHolder and a Component. create() stores the providers, get() reads them
 * first to fourth and passes the values to newInstance(), which calls the node constructor, so
 * each get() yields a new node.
 */
package app.dialogs;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.injection.feature.Component;
import app.launch.ActivityLauncher;
import dagger.internal.Factory;
import rib.RibHost;

public final class DialogFactory implements Factory<AuthBiometricsActivationNode> {
  private final Provider<RibHost> firstProvider;

  private final Provider<ActivityLauncher> secondProvider;

  private final Provider<CacheHolder> thirdProvider;

  private final Provider<Component> fourthProvider;

  public DialogFactory(Provider<RibHost> firstProvider,
      Provider<ActivityLauncher> secondProvider, Provider<CacheHolder> thirdProvider,
      Provider<Component> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DialogFactory create(Provider<RibHost> firstProvider,
      Provider<ActivityLauncher> secondProvider, Provider<CacheHolder> thirdProvider,
      Provider<Component> fourthProvider) {
    return new DialogFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Callers with ready instances can use this method and skip the providers; the argument order
   * must stay host, launcher, cache holder, component to match the constructor.
   */
  public static AuthBiometricsActivationNode newInstance(RibHost ribHost,
      ActivityLauncher navigator, CacheHolder cacheHolder, Component component) {
    return new AuthBiometricsActivationNode(ribHost, navigator, cacheHolder, component);
  }

  @Override
  public AuthBiometricsActivationNode get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
        fourthProvider.get());
  }
}
