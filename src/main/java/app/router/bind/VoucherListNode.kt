/*
 * Voucher list node that exposes the router's child stack as its state and, on attach, feeds store
 * states into the connector's fallback cache. Each store state goes through toLoadingState and
 * only its state value is kept; mapNotNull drops null values, so only non-null values reach the
 * cache.
 */
package app.router.bind

import binding.toFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.voucher2.ComponentHandle
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import kotlinx.coroutines.flow.mapNotNull
import news.mapping.toLoadingState
import rib.RibHost

class VoucherListNode(
    buildContext: RibHost,
    router: VoucherListRouter,
    private val connector: CacheHolder,
    private val store: ComponentHandle
) : BaseComponent(buildContext), VoucherListComponent, Connectable {

    override val state: Value<ChildStack<VoucherListRouter.Configuration, VoucherListComponent.Child>> = router.router

    // Forwards every mapped store state to the connector's output.
    private fun bindStore(): Binder {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            store.toFlow()
                .mapNotNull { state ->
                    state.toLoadingState().state
                }
                .bindTo(connector.fallbackCache::emit)
        }
    }

    /**
     * Reads the same fallbackCache that bindStore emits into, so consumers see the mapped store
     * values.
     */
    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindStore()
    }
}
