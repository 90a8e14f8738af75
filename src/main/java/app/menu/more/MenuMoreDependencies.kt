package app.menu.more

import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import support.Lifecycle
import support.PhoneNumberSourceSupport

/** What the "more" menu's graph ([MenuMoreBuilder]) takes from its parent graph. */
interface MenuMoreDependencies {
    fun activityLauncher(): ActivityLauncher

    fun resourceManager(): ResourceManager

    fun paperReceiptPolicy(): Lifecycle

    fun phoneNumberSourceSupport(): PhoneNumberSourceSupport

    fun storeFactory(): StoreFactory
}
