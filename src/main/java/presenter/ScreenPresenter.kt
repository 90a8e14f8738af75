/*
 * Drives a Screen by turning each user callback into a single UiState that is sent to the store,
 * and by publishing the store's state to the connector. onAttach must run before any of this
 * wiring takes effect. It binds the store flow to connector.fallbackCache, subscribes to lifecycle
 * resume and registers the back gate, in that order. The store receives every input, and
 * connectorState reads the same cache that the binding fills.
 */
package presenter

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import com.arkivanov.essenty.backhandler.BackCallback
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.screen3.ScreenComponent
import app.screen3.UiState
import app.rx.stateSource
import router.Router
import binding.toFlow
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class ScreenPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScreenComponent
) : BaseComponent(buildContext), Screen, Connectable {

    /**
     * The lambda sends UiState.Idle to the store; the gate is registered with backHandler in
     * onAttach.
     */
    private val gate = BackCallback {
        store.accept(UiState.Idle.INSTANCE)
    }

    /**
     * Built once at construction from the store through toStateKeeper, not on each read.
     */
    override val state: Router =
        store.toStateKeeper()

    /**
     * Defined as a getter, so each read returns whatever connector.fallbackCache holds at that
     * moment.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindStoreState()
        observeLifecycle()
        backHandler.register(gate)
    }

    private fun bindStoreState() = lifecycle.bindCompat {
        // Each store state passes through stateSource, and its state is emitted into
        // connector.fallbackCache, which connectorState also returns.
        val flow = store.toFlow().map {
            it.stateSource().state
        }
        flow bindTo connector.fallbackCache::emit
    }

    private fun observeLifecycle() = lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            // Each resume sends UiState.Nothing to the store by way of onStop.
            override fun onResume() {
                this@ScreenPresenter.onStop()
            }
        }
    )

    override fun onRetry(): Unit =
        store.accept(UiState.Failure.INSTANCE)

    override fun onSubmit(): Unit =
        store.accept(UiState.Error.INSTANCE)

    fun onStop(): Unit =
        store.accept(UiState.Nothing.INSTANCE)

    override fun onVoucherChanged(): Unit =
        store.accept(UiState.Loading.INSTANCE)

    override fun onCloseClicked(): Unit =
        store.accept(UiState.Idle.INSTANCE)

    override fun onInfoClicked(): Unit =
        store.accept(UiState.Success.INSTANCE)
}
