package feature.screen

import app.bind.asFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.card.searchmonit.mapViewState
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import bank.card.add.AddBankCardEvent
import bank.card.add.AddBankCardFeature
import kotlinx.coroutines.flow.map
import rib.RibHost

class ScreenPresenter(
    buildContext: RibHost, private val connector: CacheHolder, private val store: AddBankCardFeature,
) : BaseComponent(buildContext), ScreenContract, Connectable {


    /**
     * Custom getter with no backing field, so each read goes back to the connector.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onStart() {
        store.accept(AddBankCardEvent.Start)
    }


    override fun onCreate() {
        bindStore()
    }

    override fun onStop() {
        store.accept(AddBankCardEvent.Stop)
    }

    /**
     * Each store state is mapped to a view state and emitted into the connector's fallback cache,
     * bound to the lifecycle.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        bind(
            actionFlow = store.asFlow().map { it.mapViewState().state() },
            emitEvent = connector.fallbackCache::emit
        )
    }
}
