package pincode

import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider

/** What the PIN change graph ([PinCodeChangeComponent]) takes from its parent graph. */
interface PinCodeChangeDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val pinCodeSource: PinCodeSource
}
