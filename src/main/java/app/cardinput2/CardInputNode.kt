/*
 * Implements CardInput on top of a DeleteBankCardStore. The store is exposed as the Router state
 * through toStateKeeper. onSubmit sends ConfirmDelete and onBack sends Dismiss to the store. On
 * attach, the store's labels are mapped through toState and emitted into the connector's
 * fallbackCache.
 */
package app.cardinput2

import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import router.Router
import app.statemap2.toState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import deletebankcard.DeleteBankCardIntent
import deletebankcard.DeleteBankCardStore
import kotlinx.coroutines.flow.map
import rib.RibHost

public class CardInputNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: DeleteBankCardStore
) : BaseComponent(buildContext), CardInput, Connectable {

    override val state: Router = store.toStateKeeper()

    /**
     * Reads the same fallbackCache that onAttach emits mapped labels into, so values only appear
     * here after attach.
     */
    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindCompat(lifecycle) {
            val stateFlow = store.labels
            stateFlow.map { it.toState().state } bindTo connector.fallbackCache::emit
        }
    }

    override fun onSubmit() {
        store.accept(DeleteBankCardIntent.ConfirmDelete)
    }

    override fun onBack() {
        store.accept(DeleteBankCardIntent.Dismiss)
    }
}
