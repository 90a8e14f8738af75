/*
 * Lists the nine services an outer graph hands to the bank-card component, each through its own
 * getter; ComponentFactory reads every one of these getters, both to feed its providers and to
 * pass the same objects back out after a null check.
 */
package app.bankcard;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import app.card4.SyncRepository;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;
import api.BankCardRestClient;

public interface AppDependencies {
    StoreFactory getStorage2();
    DispatcherProvider getAnalytics();
    MessageBannerManager getNetwork();
    AnalyticsManager getNotifications2();
    ResourceManager getImageLoader();
    CardReorderSupport getRepository();
    PhoneNumberSourceSupport getCoroutines();
    SyncRepository getCrashReporter();
    BankCardRestClient getLocalization();
}
