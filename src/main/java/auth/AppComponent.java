package auth;

import prefs.Preferences;

import support.AuthCredentialsSupport;
import support.CardReorderSupport;
import support.EmptyValue;
import support.Lifecycle;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

import biometrics.BiometricsSupport;

import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import analytics3.AnalyticsManager;
import core.resources.ResourceManager;
import app.launch.ActivityLauncher;
import app.card4.NewsDao;
import smsretriever.Clock2;
import api.AuthRestClient;

/**
 * The dependencies the parent must expose to the auth component. ComponentImpl forwards each
 * getter here through k7.e_2.d on every call.
 */
public interface AppComponent {

    Preferences getPreferences();

    Navigator getNavigator();

    TaxCashbackSupport getBralaRoSupport();

    EmptyValue getEmptyValue();

    BiometricsSupport getBiometricsSupport();

    /**
     * ComponentFactory.ComponentImpl.ResourceProvider reads this value while building the auth
     * store.
     */
    com.arkivanov.mvikotlin.core.store.StoreFactory getStoreFactory();

    DispatcherProvider getDispatcherProvider();

    MessageBannerManager getMessageBannerManager();

    AuthCredentialsSupport getAuthCredentialsSupport();

    AnalyticsManager getAnalyticsManager();

    ResourceManager getResourceManager();

    ActivityLauncher getActivityLauncher();

    NewsDao getNewsDao();

    CardReorderSupport getCardReorderSupport();

    PhoneNumberSourceSupport getPhoneNumberSourceSupport();

    Clock2 getClock2();

    SendOtpSourceSupport getSendOtpSourceSupport();

    Lifecycle getLifecycle();

    LogoutSupport getLogoutSupport();

    AuthRestClient getAuthRestClient();
}
