/*
 * Lists what the QR screen's graph reads from whoever opens it: twenty-seven read-only properties
 * and two getter functions, getPreferences and getNavigator. The opening graph implements this
 * interface, and the QR graph reads a member whenever it builds its store or fills a child's Deps.
 * Some types are imported and some are written fully qualified, which makes no difference to
 * implementers or callers.
 */
package app.qr

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

/**
 * What the QR screen's graph ([QrComponent]) takes from the graph that opens it: its store's
 * factory and what its children's Deps interfaces ask, one member a type (the graph hands each
 * child's member from the member of its type).
 */
interface QrDependencies {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val resourceManager: ResourceManager
    val activityLauncher: ActivityLauncher
    val syncRepository: SyncRepository
    val bankCardRestClient: BankCardRestClient
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
    val cardReorderSupport: CardReorderSupport
    val balanceVisibilitySupport: BalanceVisibilitySupport
    val sendOtpSourceSupport: SendOtpSourceSupport
    val clock2: Clock2
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val lifecycle: Lifecycle
    /**
     * Members are matched by type, so a child asking for TaxCashbackSupport is served from this
     * member whatever name that child gives it.
     */
    val bralaRoSupport: TaxCashbackSupport
    val loyalCardRestClient: rest.LoyalCardRestClient
    val permissionRequester: app.permissions2.PermissionRequester
    /**
     * This is a function, not a property, so implementers override getPreferences() rather than a
     * preferences property; the same holds for getNavigator below.
     */
    fun getPreferences(): prefs.Preferences
    val logoutSupport: support.LogoutSupport
    val authRestClient: api.AuthRestClient
    val biometricsSupport: biometrics.BiometricsSupport
    fun getNavigator(): support.Navigator
    val bralaRoRestClient: network.BralaRoRestClient
    val pinCodeSource: pincode.PinCodeSource
}
