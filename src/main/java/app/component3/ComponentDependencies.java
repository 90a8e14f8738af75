/*
 * Lists the eight outside objects a SettingsComponent needs from its host. ComponentImpl reads
 * each one lazily through these getters and rejects any null result.
 */
package app.component3;

import core.resources.ResourceManager;
import analytics3.AnalyticsManager;
import app.storelocator.SearchEffects;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import app.stack4.StoresMainInputProducer;
import api.StoresRestClient;

public interface ComponentDependencies {
    StoresRestClient getHost();

    SearchEffects getTordaRo();

    com.arkivanov.mvikotlin.core.store.StoreFactory getLifecycle();

    DispatcherProvider getCache();

    MessageBannerManager getNetwork();

    AnalyticsManager getStorage();

    ResourceManager getAnalytics();

    StoresMainInputProducer getNavigator();
}
