package auth.otp.input

import analytics3.AnalyticsManager
import api.AuthRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.SmsCodeRetriever
import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.Lifecycle
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

/**
 * What the one-time code graph takes from the graph that opens it: the sign-in calls, where the
 * session, the cards and the profile's settings are kept, the send limit of the codes, the SMS
 * with the code, and the store factory, dispatchers, analytics, banner and texts.
 */
interface AuthOtpCodeInputDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val analyticsManager: AnalyticsManager
    val authRestClient: AuthRestClient
    val authCredentialsSupport: AuthCredentialsSupport
    val cardReorderSupport: CardReorderSupport
    val norviTecEntityDao: NewsDao
    val paperReceiptSupport: Lifecycle
    val taxCashbackSupport: TaxCashbackSupport
    val sendOtpSourceSupport: SendOtpSourceSupport
    val smsCodeRetriever: SmsCodeRetriever
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
