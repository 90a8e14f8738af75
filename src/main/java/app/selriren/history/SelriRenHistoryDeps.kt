package app.selriren.history

import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import history.LoyaltyState
import support.LanguageSourceSupport

/**
 * What the pay account's history list's graph ([SelriRenHistoryEntry]) takes from the graph of the
 * rib that opens it: what the list's store calls (the account's stored token, the history REST
 * call, banners, strings, language) and the producer through which the parent hands the list a
 * chosen date range.
 */
interface SelriRenHistoryDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val languageSourceSupport: LanguageSourceSupport
    val resourceManager: ResourceManager
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
    val selriRenHistoryInputProducer: LoyaltyState
}
