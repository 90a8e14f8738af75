/*
 * Drives the add-bank-card store from the screen lifecycle. Starting sends Confirm, stopping sends
 * Cancel, and attaching binds the store's labels to the connector's fallback cache. The exposed
 * connectorState is that same fallback cache, so each label the store emits, once mapped to a view
 * state, becomes readable there.
 */
package feature.screen

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.viewstate2.mapViewState
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import bank.card.add.AddBankCardIntent
import bank.card.add.AddBankCardFeature
import kotlinx.coroutines.flow.map
import rib.RibHost

class ScreenPresenter(
    buildContext: RibHost, private val connector: CacheHolder, private val store: AddBankCardFeature,
) : BaseComponent(buildContext), ScreenContract, Connectable {


    /**
     * Reads through to the connector on each access, so it reflects whatever the bound labels last
     * emitted.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onStart() {
        store.accept(AddBankCardIntent.Confirm)
    }


    /**
     * The binding is made here so that the label subscription follows the lifecycle given to
     * bindCompat.
     */
    override fun onAttach() {
        bindStore()
    }

    override fun onStop() {
        store.accept(AddBankCardIntent.Cancel)
    }

    /**
     * Each store label is mapped to a screen event and emitted into the connector's fallback cache,
     * bound to the lifecycle.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels.map { it.mapViewState().get() } bindTo connector.fallbackCache::emit
    }
}
