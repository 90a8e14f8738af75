package app.web3;

import javax.inject.Provider;
import app.news.details.NewsDetailsDeps;
import k7.c_2;

/**
 * Creates a new NewsScreenFactory on every get(), each time from the NewsDetailsDeps the provider
 * returns at that call.
 */
public final class WebContentProvider implements c_2<NewsScreenFactory> {
  private final a_2<NewsDetailsDeps> provider;

  public WebContentProvider(a_2<NewsDetailsDeps> provider) {
    this.provider = provider;
  }

  public static WebContentProvider create(a_2<NewsDetailsDeps> provider) {
    return new WebContentProvider(provider);
  }

  public static NewsScreenFactory newInstance(NewsDetailsDeps deps) {
    return new NewsScreenFactory(deps);
  }

  @Override
  public NewsScreenFactory get() {
    return newInstance(provider.get());
  }
}
