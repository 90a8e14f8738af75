package app.di.factories2;

import B7.a_2;
import app.injection.Settings;
import k7.c_2;
import rib.RibHost;

/**
 * Creates a new RouterComponent per get() call from the host, router and settings providers. No
 * instance is reused between calls.
 */
public final class TripleArgFactory implements c_2<RouterComponent> {
  private final a_2<RibHost> firstProvider;

  private final a_2<StoresRouter> secondProvider;

  private final a_2<Settings> thirdProvider;

  public TripleArgFactory(a_2<RibHost> firstProvider, a_2<StoresRouter> secondProvider,
      a_2<Settings> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleArgFactory create(a_2<RibHost> firstProvider,
      a_2<StoresRouter> secondProvider, a_2<Settings> thirdProvider) {
    return new TripleArgFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static RouterComponent newInstance(RibHost host, StoresRouter router, Settings settings) {
    return new RouterComponent(host, router, settings);
  }

  @Override
  public RouterComponent get() {
    // Providers are resolved in constructor order on every call, so the host is fetched first.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
