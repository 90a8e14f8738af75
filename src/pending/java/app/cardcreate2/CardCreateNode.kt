package app.cardcreate2

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.state.mapping2.ActionMapper
import card.create.StoreExecutor
import d1.asFlow
import e8.mapNotNull
import app.connector.ConnectorState
import rib.RibHost
import Z0.BindingHandle

class CardCreateNode(
    buildContext: RibHost,
    router: CardCreateRouter,
    private val connector: CacheHolder,
    private val store: StoreExecutor,
) : BaseComponent(buildContext), CardCreateComponent {
    override val parent = router.router

    override val events: ConnectorState
        get() = connector.output

    private val stateNode = store.toStateKeeper()

    override fun onAttach() {
        bindLifecycle()
    }

    private fun bindLifecycle(): BindingHandle {
        // The binding is tied to lifecycle, so collection stops when it ends. Actions that map to
        // null are dropped rather than emitted to the connector.
        return bindCompat(lifecycle) {
            store.asFlow().mapNotNull { ActionMapper.mapAction(it).action }
                .bindTo(connector.output::emit)
        }
    }

}
