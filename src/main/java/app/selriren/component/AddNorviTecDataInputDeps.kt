package app.selriren.component

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.loyalty.addcard.AddNorviTecInputProducer
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport
import support.PhoneNumberSourceSupport

/**
 * What the add-card flow's card data graph ([AddNorviTecComponent]) takes from the graph of the
 * flow: what its store's executor reads, the flow's input to it (a scanned card number), and what
 * the web page it opens takes (store factory, launcher, analytics).
 */
interface AddNorviTecDataInputDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val analyticsPendingEventsManager: AnalyticsPendingEventsManager
    val cardReorderSupport: CardReorderSupport
    val dispatcherProvider: DispatcherProvider
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val messageBannerManager: MessageBannerManager
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val resourceManager: ResourceManager
    val addNorviTecInputProducer: AddNorviTecInputProducer
}
