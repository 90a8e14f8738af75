package payhistory

import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.LanguageSourceSupport

/**
 * What the pay history's graph ([PayHistoryMainComponent]) takes from the graph that opens it: what
 * its store and its children (the calendar, the account's history list) read.
 */
interface PayHistoryDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val languageSourceSupport: LanguageSourceSupport
    val resourceManager: ResourceManager
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
}
