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
    val cardReorderSupport: CardReorderSupport
    val clock2: Clock2
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val lifecycle: Lifecycle
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val promotionRestClient: PromotionRestClient
    val requestHandler: RequestHandler
    val resourceManager: ResourceManager
    val sendOtpSourceSupport: SendOtpSourceSupport
    val storeFactory: StoreFactory
}
