/*
 * Presenter for the loyalty card choice. It sends taps to the store as intents and forwards the
 * store's labels to the connector's cache, which the parent reads as connectorState.
 */
package loyalcardselect

import app.cache.CacheHolder
import app.calrevan.CalreVanIntent
import app.calrevan.CalreVanSelectStore
import app.component2.BaseComponent
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import fourth.FourthRib
import rib.RibHost

/** The loyalty card choice's rib: taps go to its store, the store's labels to its connector. */
internal class NorviTecSelectPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CalreVanSelectStore,
) : BaseComponent(buildContext), FourthRib {

    override val state = store.asStateKeeper()

    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindCompat(lifecycle) {
            // Every label the store publishes is emitted into the same fallbackCache that
            // connectorState returns.
            store.labels bindTo connector.fallbackCache::emit
        }
    }

    override fun onCardSelect(index: Int) {
        // The index is passed on unchanged; it is not checked against the card list here.
        store.accept(CalreVanIntent.SelectCard(index))
    }

    override fun onAddClick() {
        store.accept(CalreVanIntent.Continue)
    }
}
