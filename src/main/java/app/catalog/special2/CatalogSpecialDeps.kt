package app.catalog.special2

import app.network.EventBus
import app.webpage.WebPageDependencies
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/**
 * What the special catalog page's graph takes from the graph that opens it (the main graph): the
 * catalog calls, dispatchers, banners and resources of its loading, and the store factory, launcher
 * and analytics that its web page and market page take too.
 */
interface CatalogSpecialDeps : WebPageDependencies {
    val catalogRestClient: EventBus
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
