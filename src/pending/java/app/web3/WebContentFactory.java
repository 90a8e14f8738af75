package app.web3;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.injection.factory.Services;
import k7.c_2;
import rib.RibHost;

/**
 * Creates a new NewsScreenPresenter per get() call from a host, cache holder and services. Nothing
 * is memoized here.
 */
public final class WebContentFactory implements c_2<NewsScreenPresenter> {
  private final a_2<RibHost> firstProvider;

  private final a_2<CacheHolder> secondProvider;

  private final a_2<Services> thirdProvider;

  public WebContentFactory(a_2<RibHost> firstProvider,
      a_2<CacheHolder> secondProvider, a_2<Services> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static WebContentFactory create(a_2<RibHost> firstProvider,
      a_2<CacheHolder> secondProvider, a_2<Services> thirdProvider) {
    return new WebContentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static NewsScreenPresenter newInstance(RibHost host, CacheHolder provider,
      Services services) {
    return new NewsScreenPresenter(host, provider, services);
  }

  @Override
  public NewsScreenPresenter get() {
    // All three providers are queried on every call, in constructor order.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
