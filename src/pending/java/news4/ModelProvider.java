package news4;

import app.newslist.NewsList;

/**
 * Each get() builds a new NewsComponentBuilder from whatever newsListProvider supplies at that
 * moment.
 */
public final class ModelProvider implements k7.c_2<NewsComponentBuilder> {

  private final B7.a_2<NewsList> newsListProvider;

  public ModelProvider(B7.a_2<NewsList> newsListProvider) {
    this.newsListProvider = newsListProvider;
  }

  public static ModelProvider create(B7.a_2<NewsList> newsListProvider) {
    return new ModelProvider(newsListProvider);
  }

  public static NewsComponentBuilder newInstance(NewsList newsList) {
    return new NewsComponentBuilder(newsList);
  }

  @Override
  public NewsComponentBuilder get() {
    return newInstance(newsListProvider.get());
  }
}
