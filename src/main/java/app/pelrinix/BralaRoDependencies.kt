/*
 * Seven values; DaggerBralaRoBuilder hands six of them to the delete executor and storeFactory to
 * StoreProvider.create, reading each through a getter that throws if the value is null.
 */
package app.pelrinix

import analytics3.AnalyticsManager
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.BralaRoRestClient
import support.TaxCashbackSupport

/** What the tax cashback delete graph ([BralaRoBuilder]) takes from its parent graph. */
interface BralaRoDependencies {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val bralaRoRestClient: BralaRoRestClient
    val taxCashbackSupport: TaxCashbackSupport
    val storeFactory: StoreFactory
}
