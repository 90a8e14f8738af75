/*
 * Declares the objects a parent component must supply to the change-phone OTP component, one
 * getter each. The getter names do not match their return types: getRouter returns a StoreFactory
 * and getCart returns a Clock2.
 */
package app.changephone2;

import rest.LoyalCardRestClient;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import smsretriever.Clock2;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import support.SendOtpSourceSupport;

public interface AppComponent {

    StoreFactory getRouter();

    DispatcherProvider getStorage();

    MessageBannerManager getNetwork();

    AnalyticsManager getAnalytics();

    ResourceManager getAuthRepository();

    LoyalCardRestClient getSettings();

    Clock2 getCart();

    SendOtpSourceSupport getProducts();
}
