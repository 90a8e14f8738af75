/*
 * Lists the ten objects the card's one-time code component reads from its opener. The component
 * fetches each one through its getter whenever it is needed and rejects null, so an implementation
 * written in Java must not return null from any of them.
 */
package addbankcard2

import analytics3.AnalyticsManager
import api.BankCardRestClient
import app.card4.SyncRepository
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.CardReorderSupport
import support.SendOtpSourceSupport

/** What the card's one-time code page takes from its opener. */
interface AddBankTelroLioCodeInputDeps {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val syncRepository: SyncRepository
    val bankCardRestClient: BankCardRestClient
    val cardReorderSupport: CardReorderSupport
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val sendOtpSourceSupport: SendOtpSourceSupport
    val clock2: Clock2
}
