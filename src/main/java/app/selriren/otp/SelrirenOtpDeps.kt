package app.selriren.otp

import analytics3.AnalyticsManager
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.SmsCodeRetriever
import support.CardReorderSupport
import support.SendOtpSourceSupport

/**
 * What the card phone's one-time code graph takes from the graph that opens it: the confirm and
 * resend calls, where the pay cards are kept, the send limit of the codes, the SMS with the code,
 * and the store factory, dispatchers, analytics, banner and texts.
 */
interface SelrirenOtpDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val analyticsManager: AnalyticsManager
    val selriRenRestClient: SelriRenRestClient
    val brariRaEntityDao: BrariRaEntityDao
    val cardReorderSupport: CardReorderSupport
    val sendOtpSourceSupport: SendOtpSourceSupport
    val smsCodeRetriever: SmsCodeRetriever
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
