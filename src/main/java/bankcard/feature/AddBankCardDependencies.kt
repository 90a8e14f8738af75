package bankcard.feature

import analytics3.AnalyticsManager
import api.BankCardRestClient
import app.card4.SyncRepository
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport

/**
 * What the add bank card graph ([AddBankCardComponent]) takes from the graph of the rib that opens
 * it: what its store's executor and bootstrapper read, and what the error sheet and the web page it
 * opens take (store factory, launcher, analytics).
 */
interface AddBankCardDependencies {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val syncRepository: SyncRepository
    val bankCardRestClient: BankCardRestClient
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val resourceManager: ResourceManager
}
