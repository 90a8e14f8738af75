package app.router.bind

import app.binding.BindingHandle
import app.binding.asFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.voucher2.ComponentHandle
import kotlinx.coroutines.flow.mapNotNull
import news.mapping.LoadingStateMapper
import rib.RibHost
import router.Router

class VoucherListNode(
    buildContext: RibHost,
    router: VoucherListRouter,
    private val connector: CacheHolder,
    private val store: ComponentHandle
) : BaseComponent(buildContext), VoucherListComponent, Connectable {

    /**
     * Read once at construction from the router passed in.
     */
    override val state: Router<VoucherListRouter.Configuration, VoucherListComponent.Child> = router.currentRouter

    // Forwards every mapped store state to the connector's output.
    private fun bindStore(): BindingHandle {
        // The mapping step works as a filter: states the mapper turns into null are dropped and
        // never reach the connector.
        return LifecycleStoreBinder.bindStore(lifecycle) {
            store.asFlow()
                .mapNotNull { state ->
                    LoadingStateMapper.toLoadingState(state).state()
                }
                .bindCompatToConnector(connector.fallbackCache::emit)
        }
    }

    /**
     * A getter, so the connector's cache is read on every access rather than captured once.
     */
    override val output get() = connector.fallbackCache

    override fun createBindings() {
        bindStore()
    }
}
