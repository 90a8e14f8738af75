/*
 * Wraps an MVIKotlin store for the static catalog screen and forwards each Store member to it.
 * When the wrapper is built, the initial state comes from the state keeper or, failing that, from
 * the fields of the Slide payload. The inner store is then created with the given executor. The
 * current state is registered for saving under the same key.
 */
package app.catalog.state

import statekeeper.register
import statekeeper.consume
import app.promotion.di.Slide
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class CatalogStore(
    executor: CatalogExecutor,
    payload: Slide,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ServiceApi, Store<Callback, CatalogStaticState, Reporter> {

    private val store: Store<Callback, CatalogStaticState, Reporter>

    override val state: CatalogStaticState
        get() = store.state

    init {
        // Saved state wins over the one built from the payload
        val persistentState =
            stateKeeper.consume(KEY, CatalogStaticState::class) ?: payload.run {
                CatalogStaticState(
                    title,
                    subtitle,
                    description,
                    backgroundColor,
                    textColor,
                    imageUrl
                )
            }
        // This must run before register, because the saved-state supplier reads state, and state
        // delegates to store.
        store = storeFactory.create(
            name = STORE_NAME,
            initialState = persistentState,
            executorFactory = { executor }
        )
        // Consume and register use the same KEY, so a recreated store gets back the state this one
        // saved.
        stateKeeper.register(KEY) { state }
    }

    override fun accept(intent: Callback) {
        store.accept(intent)
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun states(observer: Observer<CatalogStaticState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<Reporter>): Disposable {
        return store.labels(observer)
    }

    private companion object {
        private const val STORE_NAME = "catalog_static_store"

        private const val KEY = "catalog_static_state"
    }
}
