/*
 * Declares the application-wide dependencies that feature code reads, each through one no-argument
 * accessor. The accessors return REST clients, DAOs, repositories, preference stores, analytics
 * and banner managers, a dispatcher provider and the MVIKotlin StoreFactory. The interface holds
 * no state and needs no call order. Whatever class implements it decides how and when each object
 * is built and whether it is shared. Pick an accessor by its declared return type rather than its
 * name: for example, getClock returns an app.network.EventBus and getStorage2 returns the
 * StoreFactory.
 */
package app.di3;

import api.NorviTecRestClient;
import api.LoggerService;
import api.PreferencesService;

import app.card4.ListRepository;
import app.card4.NewsDao;

import support.AnalyticsSupport;
import support.CardPreference;
import support.CardTokenSourceSupport;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;
import prefs.Preferences;
import support.ResourceSupport;
import support.ShowcaseSupport;

import api.AuthRestClient;
import api.BankCardRestClient;
import api.RemoteConfigRestClient;
import api.SelriRenRestClient;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import banner.MessageBannerManager;
import app.card4.SyncRepository;
import app.card4.BrariRaEntityDao;
import dispatchers.DispatcherProvider;
import app.launch.ActivityLauncher;
import core.resources.ResourceManager;
import app.home.CardNumberValidator;

/**
 * Every method here is abstract and takes no arguments, so any class that implements this
 * interface must supply every one of them. Adding an accessor therefore changes each
 * implementation, and removing one breaks any caller that reads it.
 */
public interface AppComponent {
    config.NetworkConfig getNetworkConfig();
    Preferences getPreferences();
    api.DatabaseService getDatabase2();
    PreferencesService getPreferences2();
    LoggerService getLogger();
    app.network.EventBus getClock();
    support.Repository getRepository2();
    ListRepository getNetworkClient();
    CardPreference getCache();
    AnalyticsSupport getAnalytics3();
    ShowcaseSupport getConfig();
    CardTokenSourceSupport getScheduler();
    com.arkivanov.mvikotlin.core.store.StoreFactory getStorage2();
    ResourceSupport getResources();
    DispatcherProvider getAnalytics();
    MessageBannerManager getNetwork();
    CardNumberValidator getMapper();
    AnalyticsManager getNotifications2();
    ResourceManager getImageLoader();
    ActivityLauncher getStorage();
    NewsDao getAuthStore();
    NorviTecRestClient getSettings();
    support.CardReorderSupport getRepository();
    support.LanguageSourceSupport getSecureStorage();

    /** Whether the store review is due (StoreReviewPolicy), for the home's store review popup. */
    support.StoreReviewSupport storeReviewPolicy();

    /** What the home's dashboards (catalog.ValroTroDeps) read: the news, its client, the plate banners and the SelriRen description flag. */
    support.NewsSupport newsPolicy();
    network.NewsRestClient newsClient();
    support.PlateBannerSupport plateBannerPolicy();
    support.SelriRenSupport selriRenPolicy();

    /** The promotions client, for the home's promotion dashboard (app.promotion.dashboard.PromotionDashboardDependencies). */
    network.PromotionRestClient promotionClient();

    /** The stored catalog's check against the server, for the home's catalog tab (catalog.main.CatalogMainDependencies). */
    app.migration.CatalogRepository catalogRepository();
    /**
     * From here on the names keep diverging from the types: getCrashReporter yields the
     * SyncRepository, preferences yields the BrariRaEntityDao and router yields the
     * balance-visibility support.
     */
    PhoneNumberSourceSupport getCoroutines();
    SyncRepository getCrashReporter();
    BrariRaEntityDao preferences();
    Lifecycle getRemoteConfig2();
    support.LogoutSupport getStringProvider();
    AuthRestClient getAccountStore();
    support.BalanceVisibilitySupport router();
    AnalyticsPendingEventsManager getCacheStore();
    SelriRenRestClient getTimeProvider();
    BankCardRestClient getSessionManager();
    RemoteConfigRestClient getRemoteConfig();
}
