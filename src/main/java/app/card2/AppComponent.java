/*
 * Declares the dependencies a parent component hands to the card component. AppComponentFactory's
 * ComponentImpl takes one AppComponent and implements these same getters by forwarding each call
 * to it. It also reads getStorage2 through ParentComponentProvider to build part of its own graph.
 */
package app.card2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import api.NorviTecRestClient;
import smsretriever.Clock2;
import support.CardReorderSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

public interface AppComponent {
    StoreFactory getStorage2();

    DispatcherProvider getAnalytics();

    MessageBannerManager getNetwork();

    AnalyticsManager getNotifications2();

    ResourceManager getImageLoader();

    ActivityLauncher getStorage();

    NewsDao getAuthStore();

    NorviTecRestClient getSettings();

    CardReorderSupport getRepository();

    PhoneNumberSourceSupport getCoroutines();

    Clock2 getMetrics();

    SendOtpSourceSupport getNotifications();

    Lifecycle getRemoteConfig2();
}
