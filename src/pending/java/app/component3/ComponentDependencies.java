package app.component3;

import analytics.Analytics;
import analytics3.AnalyticsManager;
import app.storelocator.SearchEffects;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import navigation.SettingsNavigator;
import service.AppService;

/**
 * Providers call these getters again on each get(). Implementations decide whether repeated calls
 * yield the same instance.
 */
public interface ComponentDependencies {
    AppService getHost();

    SearchEffects getTordaRo();

    com.arkivanov.mvikotlin.core.store.StoreFactory getLifecycle();

    DispatcherProvider getCache();

    MessageBannerManager getNetwork();

    AnalyticsManager getStorage();

    Analytics getAnalytics();

    SettingsNavigator getNavigator();
}
