package app.welvaro.di

import api.NorviTecRestClient
import app.webpage.WebPageDependencies
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/**
 * What the birthday input's graph takes from the graph of the rib that opens it; the web page it
 * opens takes the same store factory, launcher and analytics.
 */
interface WelvaRoInputDeps : WebPageDependencies {
    val dispatcherProvider: DispatcherProvider
    val norviTecRestClient: NorviTecRestClient
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
