package news4;

import app.cache.CacheHolder;
import app.news2.NewsComponent;
import rib.RibHost;

/**
 * Every get() builds a new NewsComponentImpl, pulling the three providers left to right as
 * RibHost, CacheHolder, then NewsComponent.
 */
public final class PresenterProvider implements k7.c_2<NewsComponentImpl> {
  private final B7.a_2<RibHost> firstProvider;

  private final B7.a_2<CacheHolder> secondProvider;

  private final B7.a_2<NewsComponent> thirdProvider;

  /**
   * first, second and third stand for RibHost, CacheHolder and NewsComponent. create and
   * newInstance take them in that same order.
   */
  public PresenterProvider(B7.a_2<RibHost> firstProvider, B7.a_2<CacheHolder> secondProvider,
      B7.a_2<NewsComponent> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static PresenterProvider create(B7.a_2<RibHost> firstProvider,
      B7.a_2<CacheHolder> secondProvider, B7.a_2<NewsComponent> thirdProvider) {
    return new PresenterProvider(firstProvider, secondProvider, thirdProvider);
  }

  public static NewsComponentImpl newInstance(RibHost ribHost, CacheHolder cacheHolder,
      NewsComponent newsComponent) {
    return new NewsComponentImpl(ribHost, cacheHolder, newsComponent);
  }

  @Override
  public NewsComponentImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
