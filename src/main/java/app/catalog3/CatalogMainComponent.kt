/*
 * Wraps an MVIKotlin store for the catalog screen and exposes it as a CatalogComponent by passing
 * each call straight to the store. At construction it takes any state saved under MAIN_STATE, or
 * else starts from a fresh state that holds the current locale's language. It also registers a
 * supplier with the StateKeeper so that the store's state can be saved again under the same key.
 */
package app.catalog3

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.consume
import statekeeper.register
import support.LanguageSourceSupport

class CatalogMainComponent(
    bootstrapper: CatalogLoader,
    executor: CatalogViewModel,
    languageSourceSupport: LanguageSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CatalogComponent {

    private companion object {
        private const val MAIN_STATE = "catalog_main_state"
        private const val MAIN_STORE = "catalog_main_store"
    }

    /**
     * The executor instance arrives ready-made, so executorFactory returns that same object every
     * time it is called, while a new CatalogReducer is created here.
     */
    private val store = storeFactory.create(
        name = MAIN_STORE,
        initialState = stateKeeper.consume(MAIN_STATE, CatalogMainState::class)
            ?: CatalogMainState(language = languageSourceSupport.getLocale().language),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = CatalogReducer()
    )

    override val state: CatalogMainState
        get() = store.state

    init {
        // The lambda reads state only when it is called, so it saves whatever the store holds at
        // save time, not the initial state.
        stateKeeper.register(MAIN_STATE) {
            state
        }
    }

    override fun init() {
        store.init()
    }

    override fun accept(intent: CatalogIntent) = store.accept(intent)

    override fun states(observer: Observer<CatalogMainState>) = store.states(observer)

    override fun labels(observer: Observer<CatalogEvent>) =
        store.labels(observer)

    override val isDisposed: Boolean get() = store.isDisposed

    override fun dispose() = store.dispose()
}
