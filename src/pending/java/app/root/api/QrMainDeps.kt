package app.root.api

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.card4.NewsDao
import app.card4.SyncRepository
import app.config.CacheConfig
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.BalanceVisibilitySupport
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.TaxCashbackSupport

/**
 * What the QR main's graph ([RootComponent]) takes from the QR screen's graph: the QR screen's
 * input to it ([app.card.qr.QrMainInput], its connector's input side), its store's executor's
 * sources and what its children's Deps ask, one member a type (the graph hands each child's member
 * from the member of its type).
 */
interface QrMainDeps {
    val qrMainInput: CacheConfig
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
    val bralaRoSupport: TaxCashbackSupport
    val cardReorderSupport: CardReorderSupport
    val balanceVisibilitySupport: BalanceVisibilitySupport
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
    val newsDao: NewsDao
    val norviTecRestClient: NorviTecRestClient
    val lifecycle: Lifecycle
}
