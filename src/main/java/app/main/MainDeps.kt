/*
 * Declares every dependency that the main graph takes from its parent graph, with no
 * implementation here. These include library and platform objects (the MVIKotlin StoreFactory and
 * Android's LocationManager), REST clients, DAOs, repositories and the many support objects. Each
 * type appears on only one member, so a child's need can be matched by type alone. A second member
 * of an existing type would make that match ambiguous.
 */
package app.main

import support.PlateBannerSupport
import support.StoreReviewSupport
import network.NewsRestClient
import api.RemoteConfigRestClient
import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.AuthRestClient
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.card4.ListRepository
import app.card4.NewsDao
import app.card4.SyncRepository
import app.launch.ActivityLauncher
import app.network.EventBus
import app.screens.ApiProvider
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import navigation.Resolver
import prefs.Preferences
import smsretriever.Clock2
import support.BalanceVisibilitySupport
import support.CardPreference
import support.CardReorderSupport
import support.CardTokenSourceSupport
import support.LanguageSourceSupport
import support.Lifecycle
import support.LogoutSupport
import support.NewsSupport
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import support.ShowcaseSupport
import support.SelriRenSupport
import config.NetworkConfig
import api.DatabaseService
import api.PreferencesService
import api.LoggerService
import support.Repository
import support.AnalyticsSupport
import support.ResourceSupport

/**
 * What the main graph ([MainComponent]) takes from the graph that opens it: what the main router's
 * node reads (the deeplink and notification resolvers), what the main store's executor reads, and
 * what its child screens' Deps interfaces ask, one member a type (the graph hands each child's
 * member from the member of its type). The app flow's graph (app.di4.RootComponent) is one.
 */
interface MainDeps {
    /**
     * This member is declared as a function rather than a property, as getNavigator is below, so
     * implementers and callers must treat both as calls with parentheses.
     */
    fun getPreferences(): Preferences
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val analyticsManager: AnalyticsManager
    val resourceManager: ResourceManager
    val activityLauncher: ActivityLauncher
    val newsDao: NewsDao
    val cardReorderSupport: CardReorderSupport
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val clock2: Clock2
    val sendOtpSourceSupport: SendOtpSourceSupport
    val lifecycle: Lifecycle
    val logoutSupport: LogoutSupport
    val authRestClient: AuthRestClient
    val resolver: Resolver
    val apiProvider: ApiProvider
    val norviTecRestClient: NorviTecRestClient
    val syncRepository: SyncRepository
    val bankCardRestClient: BankCardRestClient
    val balanceVisibilitySupport: BalanceVisibilitySupport
    val newsSupport: NewsSupport
    val eventBus: EventBus
    val listRepository: ListRepository
    val cardPreference: CardPreference
    val showcaseSupport: ShowcaseSupport
    val cardTokenSourceSupport: CardTokenSourceSupport
    val languageSourceSupport: LanguageSourceSupport
    val brariRaEntityDao: BrariRaEntityDao
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val selriRenRestClient: SelriRenRestClient
    val newsRestClient: NewsRestClient
    val remoteConfigRestClient: RemoteConfigRestClient
    val storeReviewSupport: StoreReviewSupport
    val plateBannerSupport: PlateBannerSupport
    val selriRenSupport: SelriRenSupport
    val networkConfig: NetworkConfig
    val databaseService: DatabaseService
    val preferencesService: PreferencesService
    val loggerService: LoggerService
    /**
     * The name is supportRepository, but the type is the imported support.Repository. Another type
     * called Repository added here would need its fully qualified name to avoid clashing with that
     * import.
     */
    val supportRepository: Repository
    val analyticsSupport: AnalyticsSupport
    val resourceSupport: ResourceSupport
    /**
     * From here on, most types are written fully qualified instead of imported, so each one's
     * package can be read from the line itself. None of them repeats a type used above.
     */
    val promotionRestClient: network.PromotionRestClient
    val feedbackRestClient: api.FeedbackRestClient
    val catalogRepository: app.migration.CatalogRepository
    val voucherRestClient: network.VoucherRestClient
    val permissionRequester: app.permissions2.PermissionRequester
    val storeReviewRestClient: network.StoreReviewRestClient
    val cameraImageRetriever: app.filepath.CameraImageRetriever
    val galleryImageRetriever: app.result.GalleryImageRetriever
    val imageProcessor: imagecompress.ImageProcessor
    val loyalCardRestClient: rest.LoyalCardRestClient
    val activityPlugin: app.activity.ActivityPlugin
    val biometricsSupport: biometrics.BiometricsSupport
    /**
     * The member is named bralaRoSupport, but its type is support.TaxCashbackSupport, and anything
     * resolving by type looks for TaxCashbackSupport.
     */
    val bralaRoSupport: support.TaxCashbackSupport
    fun getNavigator(): support.Navigator
    val bralaRoRestClient: network.BralaRoRestClient
    val pinCodeSource: pincode.PinCodeSource
    val deviceRestClient: api.DeviceRestClient
    val appSettingsSupport: support.AppSettingsSupport
    val preferencesSupport: support.PreferencesSupport
    val crashReportSupport: support.CrashReportSupport
    val deviceReporterRestClient: api.DeviceReporterRestClient
    val requestHandler: app.request.RequestHandler
    /**
     * Its type is app.review.ReviewHost, not something named after reviewManager.
     */
    val reviewManager: app.review.ReviewHost
    val appInfoSupport: support.AppInfoSupport
    val localeManager: localization.LocaleManager
    /**
     * This is Android's LocationManager system service, so the implementer must hand over an
     * instance obtained from the platform, since it cannot be constructed directly.
     */
    val locationManager: android.location.LocationManager
    val storesRestClient: api.StoresRestClient
    val appReviewSupport: support.AppReviewSupport
}
