/*
 * Dagger factory that builds a StoresNode from a RibHost, a StoresRouter, a Dispatcher and
 * Settings. create() wraps four providers, get() pulls one value from each and hands them to
 * newInstance(), and newInstance() calls the StoresNode constructor directly, so callers that
 * already hold the four objects can skip the providers.
 */
package app.di.factories2;

import javax.inject.Provider;
import app.cache.Dispatcher;
import app.injection.Settings;
import dagger.internal.Factory;
import rib.RibHost;

public final class QuadArgFactory implements Factory<StoresNode> {
  private final Provider<RibHost> firstProvider;

  private final Provider<StoresRouter> secondProvider;

  private final Provider<Dispatcher> thirdProvider;

  private final Provider<Settings> fourthProvider;

  public QuadArgFactory(Provider<RibHost> firstProvider, Provider<StoresRouter> secondProvider,
      Provider<Dispatcher> thirdProvider, Provider<Settings> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static QuadArgFactory create(Provider<RibHost> firstProvider,
      Provider<StoresRouter> secondProvider, Provider<Dispatcher> thirdProvider,
      Provider<Settings> fourthProvider) {
    return new QuadArgFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static StoresNode newInstance(RibHost host, StoresRouter router, Dispatcher store,
      Settings settings) {
    return new StoresNode(host, router, store, settings);
  }

  @Override
  public StoresNode get() {
    // Java evaluates the arguments left to right, so the providers are queried first to fourth,
    // and each call builds a new StoresNode because this factory keeps nothing.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
