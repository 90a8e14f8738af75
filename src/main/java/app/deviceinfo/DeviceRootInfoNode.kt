package app.deviceinfo

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.root.info.RootInfoIntent
import app.root.info.RootInfoStoreApi
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import rib.RibHost

/**
 * The device root warning: the offer's link opens the public offer over it, the confirm button
 * marks the root check done, a tap outside dismisses it. What the store reports goes out through
 * the connector to the root.
 */
class DeviceRootInfoNode(
    buildContext: RibHost,
    private val router: DeviceRootInfoRouter,
    private val connector: CacheHolder,
    private val store: RootInfoStoreApi,
) : BaseComponent(buildContext), DeviceRootInfoContract, Connectable by connector {

    override val overlay: Value<ChildStack<*, DeviceRootInfoContract.DeviceRootInfoChild>> = router.router

    override fun onAttach() {
        bindCompat(lifecycle) {
            store.labels bindTo connector.fallbackCache::emit
        }
        // A shown page that finishes closes the overlay again.
        router.router.subscribe(lifecycle) { stack ->
            val page = (stack.active.instance as? DeviceRootInfoContract.DeviceRootInfoChild.RibChild)?.child
            if (page is ComponentScope) {
                bindCompat(page.lifecycle, true) {
                    page.outputs() bindTo { router.replaceCurrent(DeviceRootInfoRouter.Configuration.None) }
                }
            }
        }
    }

    override fun onContinue() {
        router.replaceCurrent(DeviceRootInfoRouter.Configuration.PublicOffer)
    }

    override fun onBack() {
        store.accept(RootInfoIntent.Recheck)
    }

    override fun onCloseOverlay() {
        store.accept(RootInfoIntent.Dismiss)
    }
}
