/*
 * Connects the lottery screen to its store: Dismiss and Select callbacks become store intents, and
 * once attached, each store label is mapped and emitted into the connector's fallback cache.
 */
package lottery

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import lottery.mapper.mapLotteryState
import lottery.store.LotteryFeature
import lottery.store.LotteryIntent
import rib.RibHost

class LotteryViewPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LotteryFeature,
) : BaseComponent(buildContext),
    LotteryView,
    Connectable
{
    // Read through the connector on every access, so it reflects whatever fallbackCache currently
    // is.
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Binding starts here, so no labels are forwarded before attachment.
    override fun onAttach() {
        bindState()
    }

    override fun onDismiss() {
        store.accept(LotteryIntent.Dismiss)
    }

    override fun onSelect() {
        store.accept(LotteryIntent.Select)
    }

    // Maps every store state to a view event and forwards it to the connector.
    private fun bindState() =
        bindCompat(lifecycle) {
            // Labels, not states, are observed; each one passes through mapLotteryState and then
            // toViewEvent.
            store.labels.map { mapLotteryState(it).toViewEvent() } bindTo connector.fallbackCache::emit
        }
}
