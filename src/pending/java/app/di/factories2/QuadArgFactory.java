package app.di.factories2;

import B7.a_2;
import app.cache.Dispatcher;
import app.injection.Settings;
import k7.c_2;
import rib.RibHost;

/**
 * Supplies a new StoresNode on every get() call; nothing is cached here, so each call yields a
 * distinct node.
 */
public final class QuadArgFactory implements c_2<StoresNode> {
  private final a_2<RibHost> firstProvider;

  private final a_2<StoresRouter> secondProvider;

  private final a_2<Dispatcher> thirdProvider;

  private final a_2<Settings> fourthProvider;

  public QuadArgFactory(a_2<RibHost> firstProvider, a_2<StoresRouter> secondProvider,
      a_2<Dispatcher> thirdProvider, a_2<Settings> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static QuadArgFactory create(a_2<RibHost> firstProvider,
      a_2<StoresRouter> secondProvider, a_2<Dispatcher> thirdProvider,
      a_2<Settings> fourthProvider) {
    return new QuadArgFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static StoresNode newInstance(RibHost host, StoresRouter router, Dispatcher store,
      Settings settings) {
    return new StoresNode(host, router, store, settings);
  }

  @Override
  public StoresNode get() {
    // Each provider is queried exactly once per call, left to right, so the RibHost is obtained
    // before the router, store and settings.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
