/*
 * Connects the calendar UI to its store. Date picks, reset and confirm become intents, store state
 * is exposed as a Value, and labels feed the connector's fallback cache. The store binding starts
 * in onAttach and follows the component lifecycle via bindCompat.
 */
package calendar

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.quadatra.CalendarStoreContract
import app.quadatra.SoldaTroIntent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.quadatra.SoldaTroState
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import mapper.loadable.toLoadable
import rib.RibHost

class CalendarPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CalendarStoreContract,
) : BaseComponent(buildContext), CalendarComponent, Connectable {

    override val state: Value<SoldaTroState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Пробрасывает события стора в коннектор на время жизни компонента
    private fun bindStore(): Binder =
        bindCompat(lifecycle) {
            store
                .labels
                .map { it.toLoadable().state }
                .bindTo(connector.fallbackCache::emit)
        }

    override fun onAttach() {
        bindStore()
    }

    override fun onDatesSelected(selectedDates: Pair<Long, Long?>) {
        // The pair is passed on unchanged; its end may be null, but its start may not.
        store.accept(SoldaTroIntent.SelectDates(selectedDates))
    }

    override fun onReset() {
        store.accept(SoldaTroIntent.Reset)
    }

    override fun onConfirm() {
        store.accept(SoldaTroIntent.Submit)
    }

}
