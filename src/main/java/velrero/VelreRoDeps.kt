package velrero

import api.BankCardRestClient
import app.card4.SyncRepository
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/** What the block-card dialog's graph takes from the graph of the rib that opens it. */
interface VelreRoDeps {
    val storeFactory: StoreFactory
    val bankCardDao: SyncRepository
    val bankCardRestClient: BankCardRestClient
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
