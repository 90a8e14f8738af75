package introcomponent

import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import pinsource.PinCodeSourceSupport

/**
 * What the pin code creation graph takes from the graph that opens it: the store factory, the
 * dispatchers, the banner for a mismatch and its texts, and where the chosen pin code is kept.
 */
interface IntroDependencies {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val pinCodeSourceSupport: PinCodeSourceSupport
}
