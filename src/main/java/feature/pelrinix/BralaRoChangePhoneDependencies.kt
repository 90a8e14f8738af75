package feature.pelrinix

import app.webpage.WebPageDependencies
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.BralaRoRestClient
import support.TaxCashbackSupport

/**
 * What the tax cashback change-phone graph ([BralaRoChangePhoneComponent]) takes from its parent
 * graph: the store's services, and what its web page child needs.
 */
interface BralaRoChangePhoneDependencies : WebPageDependencies {
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val bralaRoRestClient: BralaRoRestClient
    val taxCashbackSupport: TaxCashbackSupport
}
