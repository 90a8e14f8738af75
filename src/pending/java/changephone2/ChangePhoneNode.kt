package changephone2

import base.BaseComponent
import binder.asFlow
import binding.bindStore
import app.cache.CacheHolder
import changephonenumber.StoreComponent
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import mapping.mapError
import rib.RibHost

class ChangePhoneNode(
    buildContext: RibHost,
    router: ChangePhoneRouter,
    private val connector: CacheHolder,
    private val store: StoreComponent,
) : BaseComponent(buildContext), ChangePhoneComponent {

    override val router =
        router.router

    override val input: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
    }

    /**
     * These bindings last as long as this node's lifecycle. Store outputs whose mapped error
     * unwraps to null are dropped, so only non-null values are emitted into fallbackCache.
     */
    private fun bindLifecycle() = bindStore(lifecycle) {
        val input = asFlow(store)
        bind(
            input.mapNotNull { it.mapError().unwrap() },
            this@ChangePhoneNode.connector.fallbackCache::emit
        )
    }

}
