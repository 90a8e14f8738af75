/*
 * Declares, as one provide method per binding, what the root rib's graph reads from the activity
 * graph. The root graph answers its own provide and get members by calling these on the AppDeps it
 * was created with. None of them may return null: the root graph passes each result through
 * Dagger's checkNotNullFromComponent, which throws NullPointerException when the member is asked
 * for rather than when the graph is built. Some results reach children under a different getter
 * name, as noted below.
 */
package app.root

import support.SelriRenSupport
import config.NetworkConfig
import api.DatabaseService
import api.PreferencesService
import api.LoggerService
import support.Repository
import support.AnalyticsSupport
import support.ResourceSupport
import support.PlateBannerSupport
import support.StoreReviewSupport
import network.NewsRestClient
import api.RemoteConfigRestClient
import analytics3.AnalyticsManager
import api.AuthRestClient
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.LoginSupport
import support.LogoutSupport
import support.RootCheckSupport
import app.card4.NewsDao
import app.migration.CatalogRepository
import support.LocaleSupport
import ye.AuthManager
import biometrics.BiometricsSupport
import smsretriever.Clock2
import support.AppUpdateSupport
import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import support.TaxCashbackSupport
import navigation.Resolver
import app.screens.ApiProvider
import api.NorviTecRestClient
import app.card4.SyncRepository
import api.BankCardRestClient
import support.BalanceVisibilitySupport
import support.NewsSupport
import app.network.EventBus
import app.card4.ListRepository
import support.CardPreference
import support.ShowcaseSupport
import support.CardTokenSourceSupport
import support.LanguageSourceSupport
import app.card4.BrariRaEntityDao
import analytics3.AnalyticsPendingEventsManager
import api.SelriRenRestClient

/**
 * What the root rib's graph takes from the activity graph, under the activity graph's names: what
 * the device root warning (with its web page), the pin code screen (with its logout dialog) and
 * the stores under the root are built from; and what the app's flow under the root hands on to the
 * auth flow (with the update check of the flow's store) and to the main screen's graph.
 */
interface AppDeps {

    /**
     * Returns the StoreFactory, which the root graph hands on under both provideBroadcastMgr and
     * getStoreFactory.
     */
    fun provideBroadcastMgr(): StoreFactory

    fun provideDispatcherProvider(): DispatcherProvider

    /**
     * Returns a ResourceManager, which the root graph hands on as getResourceManager.
     */
    fun provideHttpClient(): ResourceManager

    fun provideActivityLauncher(): ActivityLauncher

    fun provideAnalyticsManager(): AnalyticsManager

    /**
     * Read only through the root graph's provideRootCheckSupport, which has no get-named twin
     * there.
     */
    fun provideRootCheckSupport(): RootCheckSupport

    fun provideAuthRestClient(): AuthRestClient

    fun provideLogoutSupport(): LogoutSupport

    fun provideMessageBannerManager(): MessageBannerManager

    /**
     * Like RootCheckSupport, this one has no get-named twin in the root graph.
     */
    fun provideLoginSupport(): LoginSupport

    fun provideBiometricsSupport(): BiometricsSupport

    fun provideAuthCredentialsSupport(): AuthCredentialsSupport

    fun provideNewsDao(): NewsDao

    fun provideCardReorderSupport(): CardReorderSupport

    fun providePhoneNumberSourceSupport(): PhoneNumberSourceSupport

    /**
     * Returns a Clock2, which the root graph hands on as getClock2.
     */
    fun provideImageCache(): Clock2

    fun provideSendOtpSourceSupport(): SendOtpSourceSupport

    /**
     * Returns a Lifecycle, which the root graph hands on as getLifecycle.
     */
    fun provideBadgeCounter(): Lifecycle

    /**
     * The root graph hands this on as getBralaRoSupport.
     */
    fun provideTaxCashbackSupport(): TaxCashbackSupport

    /**
     * The root graph wraps this as an UpdateAppSupport: hasUpdate answers isAvailable, and
     * applyUpdate runs on check.
     */
    fun provideAppUpdateSupport(): AppUpdateSupport

    /**
     * Whatever object this returns must also implement pincode.PinCodeSource, because the root
     * graph casts it for the settings' PIN change. Sign-in PINs are checked through its checkPin.
     */
    fun provideAuthManager(): AuthManager

    /**
     * Also handed on as getCatalogRepository, and it is the repository that the root graph's
     * CatalogNavigator clears.
     */
    fun provideCatalogRepository(): CatalogRepository

    /**
     * Returns a LocaleSupport. The root graph's LocalePreferences saves locales through its
     * setLocale, and there is no get-named twin.
     */
    fun provideSettingsRepo(): LocaleSupport

    /**
     * The root graph hands this on as getResolver.
     */
    fun provideResolver(): Resolver

    fun provideApiClient(): ApiProvider

    fun provideNorviTecRestClient(): NorviTecRestClient

    fun provideSyncRepository(): SyncRepository

    fun provideBankCardRestClient(): BankCardRestClient

    fun provideBalanceVisibilitySupport(): BalanceVisibilitySupport

    fun provideNewsSupport(): NewsSupport

    /**
     * Returns an EventBus, which the root graph hands on as getEventBus.
     */
    fun provideConfig(): EventBus

    fun provideListRepository(): ListRepository

    fun provideCardPreference(): CardPreference

    fun provideShowcaseSupport(): ShowcaseSupport

    fun provideCardTokenSourceSupport(): CardTokenSourceSupport

    /**
     * The root graph hands this on under provideLanguageSourceSupport and
     * getLanguageSourceSupport.
     */
    fun provideLanguageSourceSupport(): LanguageSourceSupport

    fun provideBrariRaEntityDao(): BrariRaEntityDao

    fun provideAnalyticsPendingEventsManager(): AnalyticsPendingEventsManager

    fun provideSelriRenRestClient(): SelriRenRestClient

    fun provideNewsRestClient(): NewsRestClient

    fun provideRemoteConfigRestClient(): RemoteConfigRestClient

    /**
     * Handed on to children as getStoreReviewSupport.
     */
    fun provideStoreReviewSupport(): StoreReviewSupport

    fun providePlateBannerSupport(): PlateBannerSupport

    fun provideSelriRenSupport(): SelriRenSupport

    fun provideNetworkConfig(): NetworkConfig

    fun provideDatabaseService(): DatabaseService

    fun providePreferencesService(): PreferencesService

    fun provideLoggerService(): LoggerService

    fun provideSupportRepository(): Repository

    fun provideAnalyticsSupport(): AnalyticsSupport

    fun provideResourceSupport(): ResourceSupport

    fun providePromotionRestClient(): network.PromotionRestClient

    fun provideFeedbackRestClient(): api.FeedbackRestClient

    fun provideVoucherRestClient(): network.VoucherRestClient

    fun provideStoreReviewRestClient(): network.StoreReviewRestClient

    fun provideLoyalCardRestClient(): rest.LoyalCardRestClient

    fun provideBralaRoRestClient(): network.BralaRoRestClient

    fun provideStoresRestClient(): api.StoresRestClient

    /**
     * Returns Android's platform LocationManager, which the root graph hands on as
     * getLocationManager.
     */
    fun provideLocationManager(): android.location.LocationManager

    fun provideActivityPlugin(): app.activity.ActivityPlugin

    fun providePermissionRequester(): app.permissions2.PermissionRequester

    fun provideCameraImageRetriever(): app.filepath.CameraImageRetriever

    fun provideGalleryImageRetriever(): app.result.GalleryImageRetriever

    fun provideImageProcessor(): imagecompress.ImageProcessor

    fun provideDeviceRestClient(): api.DeviceRestClient

    fun provideAppSettingsSupport(): support.AppSettingsSupport

    fun providePreferencesSupport(): support.PreferencesSupport

    fun provideCrashReportSupport(): support.CrashReportSupport

    fun provideDeviceReporterRestClient(): api.DeviceReporterRestClient

    fun provideRequestHandler(): app.request.RequestHandler

    /**
     * Returns a ReviewHost, which the root graph hands on as getReviewManager.
     */
    fun provideReviewManager(): app.review.ReviewHost

    fun provideAppInfoSupport(): support.AppInfoSupport

    fun provideLocaleManager(): localization.LocaleManager

    /**
     * Like every member here, this must not return null. The root graph asks for it again on each
     * call, so whether one instance is shared is up to the activity graph.
     */
    fun provideAppReviewSupport(): support.AppReviewSupport
}
