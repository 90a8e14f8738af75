package menumore

import com.arkivanov.essenty.statekeeper.StateKeeper as d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import deal.MenuMoreInput
import com.arkivanov.mvikotlin.core.rx.Disposable as a_2
import com.arkivanov.mvikotlin.core.rx.Observer as b_2
import statekeeper.consume
import statekeeper.register
import support.Lifecycle

internal class MenuMoreStore(
        velveVelSupport: Lifecycle,
        bootstrapper: MenuMoreBootstrapper,
        executor: MenuMoreActor,
        payload: MenuMoreInput,
        stateKeeper: d_2,
        storeFactory: g_2,
) : MenuMoreFeature {

    /**
     * These keys must stay the same, or a saved state is not found on restore.
     */
    private companion object {
        private const val STATE_KEY = "menu_more_state"
        private const val STORE_KEY = "menu_more_store"
    }

    /**
     * A saved state takes precedence; both badge flags are read only for a fresh store, so a
     * restored store keeps its saved flags.
     */
    private val store: e_2<StoresIntent, MenuMoreState, FeedbackDetailsHost> = storeFactory.create(
            name = STORE_KEY,
            initialState = stateKeeper.consume(STATE_KEY, MenuMoreState::class) ?: MenuMoreState(
                    payload.feedbackBadgeVisible,
                    velveVelSupport.isEnabled(),
            ),
            bootstrapper = bootstrapper,
            executorFactory = { executor },
            reducer = MenuMoreReducer(),
    )

    override val state: MenuMoreState
        get() = store.state

    init {
        // The lambda reads the current state each time it is saved, not the state at construction.
        stateKeeper.register(STATE_KEY) { state }
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun accept(intent: StoresIntent) = store.accept(intent)

    override fun states(observer: b_2<MenuMoreState>): a_2 = store.states(observer)

    override fun labels(observer: b_2<FeedbackDetailsHost>): a_2 = store.labels(observer)
}
