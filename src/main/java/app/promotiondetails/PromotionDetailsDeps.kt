/*
 * Declares, as abstract properties plus two getter functions, the objects the promotion details
 * graph expects its parent graph to supply. Adding a member obliges every class implementing this
 * interface to supply it, and each child Deps member of a given type can only be filled from the
 * one member here of that type.
 */
package app.promotiondetails

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.request.RequestHandler
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import smsretriever.Clock2
import support.CardReorderSupport
import support.LanguageSourceSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport

/**
 * What the promotion details' graph (app.promotiondetails.PromotionDetailsComponent) takes from the
 * graph that opens it: one member a type, from which it hands its children's Deps (card creation's
 * app.card2.AppComponent, the promotion activity's, the prize's, the promotion QR's) their members.
 */
interface PromotionDetailsDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: analytics3.AnalyticsPendingEventsManager
    val appReviewSupport: support.AppReviewSupport
    val authRestClient: api.AuthRestClient
    val balanceVisibilitySupport: support.BalanceVisibilitySupport
    val bankCardRestClient: api.BankCardRestClient
    val biometricsSupport: biometrics.BiometricsSupport
    val bralaRoRestClient: network.BralaRoRestClient
    /**
     * The only member typed TaxCashbackSupport, so a child Deps entry of that type is filled from
     * this member.
     */
    val bralaRoSupport: support.TaxCashbackSupport
    val brariRaEntityDao: app.card4.BrariRaEntityDao
    val cardReorderSupport: CardReorderSupport
    val clock2: Clock2
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val lifecycle: Lifecycle
    val logoutSupport: support.LogoutSupport
    val loyalCardRestClient: rest.LoyalCardRestClient
    val messageBannerManager: MessageBannerManager
    /**
     * Declared as a function rather than a property: Java callers see getNavigator() either way,
     * but Kotlin callers must call it with parentheses.
     */
    fun getNavigator(): support.Navigator
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val permissionRequester: app.permissions2.PermissionRequester
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val pinCodeSource: pincode.PinCodeSource
    /**
     * Like getNavigator, a function, so Kotlin code calls getPreferences() instead of reading a
     * property.
     */
    fun getPreferences(): prefs.Preferences
    val promotionRestClient: PromotionRestClient
    val requestHandler: RequestHandler
    val resourceManager: ResourceManager
    /**
     * Typed ReviewHost, so a child's ReviewHost entry comes from here, while AppReviewSupport
     * comes from appReviewSupport.
     */
    val reviewManager: app.review.ReviewHost
    val selriRenRestClient: api.SelriRenRestClient
    val sendOtpSourceSupport: SendOtpSourceSupport
    val storeFactory: StoreFactory
    val syncRepository: app.card4.SyncRepository
    val voucherRestClient: network.VoucherRestClient
}
