/*
 * Creates NewsComponentImpl objects from a host, a CacheHolder and a NewsStore. create wraps three
 * providers. Each get reads every provider anew and passes the results to newInstance, so every
 * call constructs a new NewsComponentImpl. Callers that already hold the three values can call
 * newInstance directly.
 */
package news4;

import app.cache.CacheHolder;
import app.news2.NewsStore;
import rib.RibHost;

public final class PresenterProvider implements dagger.internal.Factory<NewsComponentImpl> {
  private final javax.inject.Provider<RibHost> firstProvider;

  private final javax.inject.Provider<CacheHolder> secondProvider;

  private final javax.inject.Provider<NewsStore> thirdProvider;

  public PresenterProvider(javax.inject.Provider<RibHost> firstProvider, javax.inject.Provider<CacheHolder> secondProvider,
      javax.inject.Provider<NewsStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static PresenterProvider create(javax.inject.Provider<RibHost> firstProvider,
      javax.inject.Provider<CacheHolder> secondProvider, javax.inject.Provider<NewsStore> thirdProvider) {
    return new PresenterProvider(firstProvider, secondProvider, thirdProvider);
  }

  public static NewsComponentImpl newInstance(RibHost ribHost, CacheHolder cacheHolder,
      NewsStore newsComponent) {
    return new NewsComponentImpl(ribHost, cacheHolder, newsComponent);
  }

  @Override
  public NewsComponentImpl get() {
    // Providers are read in constructor order: host, then cache holder, then store.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
