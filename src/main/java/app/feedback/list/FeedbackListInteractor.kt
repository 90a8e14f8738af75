/*
 * Drives a select store from the list contract: search, selection and close calls become store
 * intents. Store labels are adapted to output states and emitted on the connector's fallback cache
 * while the lifecycle allows. The store's state is exposed directly.
 */
package app.feedback.list

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import intent.adapt
import app.model4.StoreRenderer
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feedback.newstore.select.ActivityList
import feedback.newstore.select.NewStoreSelectIntent
import feedback.newstore.select.NewStoreSelectLabel
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class FeedbackListInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ActivityList,
) : BaseComponent(buildContext),
    FeedbackList, Connectable {

    override val state: Value<*> = store.asStateKeeper()

    override fun onAttach() {
        bindStateLifecycle()
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * Each label is cast to NewStoreSelectLabel and then adapted; a label of another type fails
     * the cast.
     */
    private fun bindStateLifecycle() = bindCompat(lifecycle) {
        store.labels.map {
            (it as NewStoreSelectLabel).adapt().state
        } bindTo connector.fallbackCache::emit
    }

    override fun submitInput(input: String) {
        store.accept(NewStoreSelectIntent.Search(input))
    }

    override fun selectItem(item: StoreRenderer) {
        store.accept(NewStoreSelectIntent.SelectStore(item))
    }

    /**
     * Closing only sends a Clear intent to the store.
     */
    override fun onClose() {
        store.accept(NewStoreSelectIntent.Clear)
    }

}
