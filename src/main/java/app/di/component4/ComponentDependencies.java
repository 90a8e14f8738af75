/*
 * Supplies the DispatcherProvider, NewsDao and StoreFactory that the component built by
 * ComponentFactory reads.
 */
package app.di.component4;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.card4.NewsDao;
import dispatchers.DispatcherProvider;

public interface ComponentDependencies {
  DispatcherProvider getObservability();

  NewsDao getRouter();

  StoreFactory getClient();
}
