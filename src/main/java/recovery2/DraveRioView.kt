/*
 * Exposes the CardLimitStore's state through a state keeper and forwards each store label into the
 * connector's fallback cache after mapping it to its state-source state. The forwarding is bound
 * to the component lifecycle in onAttach, and onCancel sends Load to the store.
 */
package recovery2

import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.cache.CacheHolder
import app.cache.Connectable
import app.cardlimit.CardLimitIntent
import app.cardlimit.CardLimitStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component2.BaseComponent
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import mappers.toStateSource
import rib.RibHost

internal class DraveRioView(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CardLimitStore
) : BaseComponent(buildContext), CardLimitComponent, Connectable {
    override val state = store.toStateKeeper()

    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onCancel() {
        store.accept(CardLimitIntent.Load)
    }

    private fun bindStateToLifecycle() =
        bindCompat(lifecycle) {
            store.labels.map { value -> value.toStateSource().state } bindTo connector.fallbackCache::emit
        }

    /**
     * This is the same cache that receives the mapped labels.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

}
