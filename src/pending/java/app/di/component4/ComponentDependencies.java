package app.di.component4;

import a1.g_2;
import app.card4.NewsDao;
import dispatchers.DispatcherProvider;

/**
 * Every getter must return non-null. The component's getters and providers throw on null.
 */
public interface ComponentDependencies {
  DispatcherProvider getObservability();

  NewsDao getRouter();

  g_2 getClient();
}
