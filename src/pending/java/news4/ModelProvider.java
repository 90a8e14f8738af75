/*
 * Supplies NewsComponentBuilder objects built around a NewsList. get reads the wrapped provider on
 * every call and passes the result to newInstance, so each get returns a new builder.
 */
package news4;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.newslist.NewsList;

public final class ModelProvider implements Factory<NewsComponentBuilder> {

  private final Provider<NewsList> newsListProvider;

  public ModelProvider(Provider<NewsList> newsListProvider) {
    this.newsListProvider = newsListProvider;
  }

  public static ModelProvider create(Provider<NewsList> newsListProvider) {
    return new ModelProvider(newsListProvider);
  }

  public static NewsComponentBuilder newInstance(NewsList newsList) {
    return new NewsComponentBuilder(newsList);
  }

  @Override
  public NewsComponentBuilder get() {
    // A provider that returns the same NewsList every time still yields distinct builders around
    // that list.
    return newInstance(newsListProvider.get());
  }
}
