package app.bankcard.delete

import analytics3.AnalyticsManager
import app.card4.SyncRepository
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport

/** What the delete-card dialog's graph takes from the graph of the rib that opens it. */
interface DeleteBankCardDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val bankCardDao: SyncRepository
    val cardReorderSupport: CardReorderSupport
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
