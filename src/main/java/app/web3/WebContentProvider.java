/*
 * Dagger factory that builds a NewsScreenFactory from NewsDetailsDeps: get() reads the deps from
 * its one provider and passes them to newInstance(), which calls the constructor, giving a new
 * factory each call.
 */
package app.web3;

import javax.inject.Provider;
import app.news.details.NewsDetailsDeps;
import dagger.internal.Factory;

public final class WebContentProvider implements Factory<NewsScreenFactory> {
  private final Provider<NewsDetailsDeps> provider;

  public WebContentProvider(Provider<NewsDetailsDeps> provider) {
    this.provider = provider;
  }

  public static WebContentProvider create(Provider<NewsDetailsDeps> provider) {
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
