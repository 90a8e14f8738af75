package presenter

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.gate.loadingState
import app.lifecycle.store.bindStore
import app.lifecycle.store.toStateKeeper
import app.screen3.ScreenComponent
import app.screen3.UiState
import app.rx.stateSource
import app.value.Router
import binding.toFlow
import com.arkivanov.essenty.lifecycle.c_2
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class ScreenPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScreenComponent
) : BaseComponent(buildContext), Screen, Connectable {

    /**
     * The lambda sends UiState.Idle to the store; the gate is registered with stateKeeper in
     * onAttach.
     */
    private val gate = loadingState {
        store.accept(UiState.Idle)
    }

    override val state: Router =
        store.toStateKeeper()

    override val text: ConnectorState
        get() = connector.fallbackCache

    /**
     * Runs the store binding first, then the lifecycle observer, and registers the gate last.
     */
    override fun onAttach() {
        bindStoreState()
        observeLifecycle()
        stateKeeper.register(gate)
    }

    private fun bindStoreState() = lifecycle.bindStore {
        // Each store state passes through stateSource, and its state is emitted into
        // connector.fallbackCache, which text also returns.
        val flow = store.toFlow().map {
            it.stateSource().state
        }
        flow bind connector.fallbackCache::emit
    }

    private fun observeLifecycle() = lifecycle.b(
        object : c_2.a_2 {
            // Forwards to onStop, so this callback sends UiState.Nothing to the store.
            override fun i() {
                onStop()
            }
        }
    )

    override fun onRetry(): Unit =
        store.accept(UiState.Failure)

    override fun onSubmit(): Unit =
        store.accept(UiState.Error)

    fun onStop(): Unit =
        store.accept(UiState.Nothing)

    override fun onVoucherChanged(): Unit =
        store.accept(UiState.Loading)

    override fun onCloseClicked(): Unit =
        store.accept(UiState.Idle)

    override fun onInfoClicked(): Unit =
        store.accept(UiState.Success)
}
