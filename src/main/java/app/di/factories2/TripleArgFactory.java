/*
 * Dagger factory that builds a RouterComponent from a RibHost, a StoresRouter and Settings; get()
 * reads the three providers in that order and forwards the values to newInstance(), which calls
 * the constructor directly.
 */
package app.di.factories2;

import javax.inject.Provider;
import app.injection.Settings;
import dagger.internal.Factory;
import rib.RibHost;

public final class TripleArgFactory implements Factory<RouterComponent> {
  private final Provider<RibHost> firstProvider;

  private final Provider<StoresRouter> secondProvider;

  private final Provider<Settings> thirdProvider;

  public TripleArgFactory(Provider<RibHost> firstProvider, Provider<StoresRouter> secondProvider,
      Provider<Settings> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleArgFactory create(Provider<RibHost> firstProvider,
      Provider<StoresRouter> secondProvider, Provider<Settings> thirdProvider) {
    return new TripleArgFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static path for callers that already hold the three objects; the argument order must match the
   * RouterComponent constructor: host, router, settings.
   */
  public static RouterComponent newInstance(RibHost host, StoresRouter router, Settings settings) {
    return new RouterComponent(host, router, settings);
  }

  @Override
  public RouterComponent get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
