package norvitec.otp2

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.CardReorderSupport
import support.SendOtpSourceSupport

/**
 * What the add-card flow's code page graph ([AddNorviTecOtpComponent]) takes from the graph of the
 * flow: the add and confirm calls, where the cards are kept, the send limit of the codes, the SMS
 * with the code, and the store factory, dispatchers, analytics, banner and texts.
 */
interface AddNorviTecOtpDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val cardReorderSupport: CardReorderSupport
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val resourceManager: ResourceManager
    val sendOtpSourceSupport: SendOtpSourceSupport
    val clock2: Clock2
}
