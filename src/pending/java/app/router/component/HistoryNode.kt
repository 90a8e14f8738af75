package app.router.component

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.paymenthistory.PayHistoryEffect
import app.paymenthistory.SessionComponent
import binder.BindingHandle
import app.connector.ConnectorState
import converters2.toEvent
import flowbinding.toFlow
import kotlinx.coroutines.flow.mapNotNull
import observable.Router
import rib.RibHost

internal class HistoryNode(
    buildContext: RibHost,
    router: HistoryRouter,
    private val connector: CacheHolder,
    private val store: SessionComponent
) : BaseComponent(buildContext = buildContext), HistoryComponent, Connectable {

    private val stack = router.childStack

    /**
     * This is the same cache that the store's outputs are emitted into below.
     */
    override val text: ConnectorState
        get() = connector.fallbackCache

    override val childStack: Router<*, HistoryComponent.Child>
        get() = stack

    private val state = store.toStateKeeper()

    override fun onAttach() {
        bindLifecycle()
    }

    /**
     * The binding follows the lifecycle, so outputs reach the cache only while it is active.
     */
    private fun bindLifecycle(): BindingHandle {
        return bindCompat(lifecycle) {
            val outputs = store.toFlow()
                .mapNotNull { (it as PayHistoryEffect).toEvent().output }
            bind(
                source = outputs,
                target = connector.fallbackCache::emit
            )
        }
    }

}
