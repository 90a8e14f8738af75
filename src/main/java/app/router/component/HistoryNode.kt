/*
 * Implements HistoryComponent by forwarding a payment-history store into a shared cache. After
 * attach, each store label becomes an event, and that event's non-null state is emitted into the
 * holder's fallback cache. connectorState reads that same cache.
 */
package app.router.component

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.paymenthistory.PayHistoryEffect
import app.paymenthistory.PayHistoryMainStore
import com.arkivanov.mvikotlin.core.binder.Binder
import app.connector.ConnectorState
import converters2.payHistoryEffectToEvent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class HistoryNode(
    buildContext: RibHost,
    router: HistoryRouter,
    private val connector: CacheHolder,
    private val store: PayHistoryMainStore
) : BaseComponent(buildContext = buildContext), HistoryComponent, Connectable {

    private val stack = router.router

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override val childStack: Value<ChildStack<*, HistoryComponent.Child>>
        get() = stack

    private val state = store.toStateKeeper()

    override fun onAttach() {
        bindLifecycle()
    }

    /**
     * Every label is cast to PayHistoryEffect, so a label of any other type throws
     * ClassCastException. Labels whose converted event has a null state are dropped by mapNotNull.
     */
    private fun bindLifecycle(): Binder {
        return bindCompat(lifecycle) {
            val outputs = store.labels
                .mapNotNull { (it as PayHistoryEffect).payHistoryEffectToEvent().state }
            outputs bindTo connector.fallbackCache::emit
        }
    }

}
