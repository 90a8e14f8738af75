/*
 * Contract a parent component fulfils to hand the promotion feature its outside dependencies: REST
 * clients, DAOs, support services, analytics, navigation, localization, resources, preferences and
 * MVIKotlin's store factory. ComponentFactory's ComponentImpl takes one instance as its parent and
 * forwards each of these getters to it. It also feeds getScreenFactory and getStoreFactory into
 * the providers that build the feature's interactor and store.
 */
package app.promotion4;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;

import api.AuthRestClient;
import api.BankCardRestClient;
import api.DeviceReporterRestClient;
import api.DeviceRestClient;
import api.NorviTecRestClient;
import api.RemoteConfigRestClient;
import api.SelriRenRestClient;

import banner.MessageBannerManager;

import biometrics.BiometricsSupport;

import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.card4.BrariRaEntityDao;

import dispatchers.DispatcherProvider;

import app.launch.ActivityLauncher;

import localization.LocaleManager;

import config.NetworkConfig;

import app.permissions2.PermissionRequester;

import app.promotion.ui2.ItemBinding;

import app.request.RequestHandler;

import core.resources.ResourceManager;

import app.review.ReviewHost;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import support.AppInfoSupport;
import support.AppSettingsSupport;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.CrashReportSupport;
import support.LanguageSourceSupport;
import support.Lifecycle;
import support.LogoutSupport;
import support.PhoneNumberSourceSupport;
import support.PreferencesSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

import smsretriever.Clock2;

/**
 * Getters take no arguments and are abstract. The forwarding implementation rejects a null result
 * with a NullPointerException, so a parent must return a non-null value from each one it is asked
 * for.
 */
public abstract interface AppComponent
{
    public abstract DeviceRestClient getDeviceRestClient();

    public abstract NetworkConfig getNetworkConfig();

    public abstract AppSettingsSupport getAppSettingsSupport();

    public abstract TaxCashbackSupport getBralaRoSupport();

    public abstract PreferencesSupport getPreferencesSupport();

    public abstract CrashReportSupport getCrashReportSupport();

    public abstract BiometricsSupport getBiometricsSupport();

    public abstract DeviceReporterRestClient getDeviceReporterRestClient();

    public abstract RequestHandler getRequestHandler();

    public abstract ReviewHost getReviewManager();

    public abstract AppInfoSupport getAppInfoSupport();

    public abstract LocaleManager getLocaleManager();

    /**
     * Read through the store factory provider; its result goes into the promotion store, which is
     * built once per component.
     */
    public abstract StoreFactory getStoreFactory();

    public abstract DispatcherProvider getDispatcherProvider();

    public abstract MessageBannerManager getMessageBannerManager();

    public abstract AnalyticsManager getAnalyticsManager();

    /**
     * Returns an ItemBinding, which the screen factory provider passes to PromotionModule's
     * interactor factory when the interactor is first requested.
     */
    public abstract ItemBinding getScreenFactory();

    public abstract ResourceManager getResourceManager();

    public abstract ActivityLauncher getActivityLauncher();

    public abstract NewsDao getNewsDao();

    public abstract NorviTecRestClient getNorviTecRestClient();

    public abstract CardReorderSupport getCardReorderSupport();

    public abstract LanguageSourceSupport getLanguageSourceSupport();

    public abstract PhoneNumberSourceSupport getPhoneNumberSourceSupport();

    public abstract SyncRepository getSyncRepository();

    public abstract Clock2 getClock2();

    public abstract SendOtpSourceSupport getSendOtpSourceSupport();

    public abstract BrariRaEntityDao getBrariRaEntityDao();

    public abstract PermissionRequester getPermissionRequester();

    public abstract Lifecycle getLifecycle();

    public abstract LogoutSupport getLogoutSupport();

    public abstract AuthRestClient getAuthRestClient();

    public abstract BalanceVisibilitySupport getBalanceVisibilitySupport();

    public abstract AnalyticsPendingEventsManager getAnalyticsPendingEventsManager();

    public abstract SelriRenRestClient getSelriRenRestClient();

    public abstract BankCardRestClient getBankCardRestClient();

    public abstract RemoteConfigRestClient getRemoteConfigRestClient();

    /**
     * The getters from here on name their return types with package qualifiers because those types
     * are not imported above.
     */
    public abstract network.PromotionRestClient getPromotionRestClient();

    public abstract network.VoucherRestClient getVoucherRestClient();

    public abstract support.AppReviewSupport getAppReviewSupport();

    public abstract network.BralaRoRestClient getBralaRoRestClient();

    public abstract rest.LoyalCardRestClient getLoyalCardRestClient();

    public abstract support.Navigator getNavigator();

    public abstract pincode.PinCodeSource getPinCodeSource();

    public abstract prefs.Preferences getPreferences();
}
