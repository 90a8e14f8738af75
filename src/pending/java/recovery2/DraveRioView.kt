package recovery2

import app.lifecycle.store.bindCompat
import binding.toStateKeeper
import app.cache.CacheHolder
import app.cache.Connectable
import cardlimit.CardLimitIntent
import cardlimit.CardLimitStore
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.component2.BaseComponent
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import mappers.toCardLimitModel
import rib.RibHost

internal class DraveRioView(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CardLimitStore
) : BaseComponent(buildContext), CardLimitComponent, Connectable {
    override val state = toStateKeeper(store)

    /**
     * Binding starts on attach, so states emitted before attach are not forwarded.
     */
    override fun onAttach() {
        bindStateToLifecycle()
    }

    /**
     * Cancellation is not handled here; it goes to the store as an intent.
     */
    override fun onCancel() {
        store.accept(CardLimitIntent.Cancel)
    }

    /**
     * Each store state becomes a card limit model and is emitted to the connector while the
     * lifecycle binding is active.
     */
    private fun bindStateToLifecycle() =
        bindCompat(lifecycle) {
            store.states.map { value -> value.toCardLimitModel().toModel() } bindTo connector.outputCollector::emit
        }

    /**
     * This is the same collector that receives the mapped store states.
     */
    override fun getConnectorState(): ConnectorState = connector.outputCollector

}
