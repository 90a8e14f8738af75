/*
 * Dagger factory that builds a NewsScreenPresenter from a RibHost, a CacheHolder and Services.
 * get() reads the three providers in that order and passes the values to newInstance(), which
 * calls the presenter constructor, so each get() returns a new presenter.
 */
package app.web3;

import javax.inject.Provider;
import app.cache.CacheHolder;
import app.injection.factory.Services;
import dagger.internal.Factory;
import rib.RibHost;

public final class WebContentFactory implements Factory<NewsScreenPresenter> {
  private final Provider<RibHost> firstProvider;

  private final Provider<CacheHolder> secondProvider;

  private final Provider<Services> thirdProvider;

  public WebContentFactory(Provider<RibHost> firstProvider,
      Provider<CacheHolder> secondProvider, Provider<Services> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static WebContentFactory create(Provider<RibHost> firstProvider,
      Provider<CacheHolder> secondProvider, Provider<Services> thirdProvider) {
    return new WebContentFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static path for callers that already hold the three objects; the order must stay host, cache
   * holder, services to match the constructor.
   */
  public static NewsScreenPresenter newInstance(RibHost host, CacheHolder provider,
      Services services) {
    return new NewsScreenPresenter(host, provider, services);
  }

  @Override
  public NewsScreenPresenter get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
