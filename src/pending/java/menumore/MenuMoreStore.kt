package menumore

import X0.d_2
import a1.e_2
import a1.g_2
import deal.MenuMoreInput
import f1.a_2
import f1.b_2
import support.Lifecycle

internal class MenuMoreStore(
        velveVelSupport: Lifecycle,
        bootstrapper: MenuMoreBootstrapper,
        executor: MenuMoreActor,
        payload: MenuMoreInput,
        stateKeeper: d_2,
        storeFactory: g_2,
) : MenuMoreFeature, e_2<StoresIntent, MenuMoreState, FeedbackDetailsHost> {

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
    private val store: e_2<StoresIntent, MenuMoreState, FeedbackDetailsHost> = storeFactory.a(
            name = STORE_KEY,
            initialState = stateKeeper.d(STATE_KEY, MenuMoreState::class) ?: MenuMoreState(
                    payload.feedbackBadgeVisible,
                    velveVelSupport.isBadgeVisible(),
            ),
            bootstrapper = bootstrapper,
            executorFactory = { executor },
            reducer = MenuMoreReducer(),
    )

    override val state: MenuMoreState
        get() = store.state

    init {
        // The lambda reads the current state each time it is saved, not the state at construction.
        stateKeeper.c(STATE_KEY) { state }
    }

    override fun a() = store.a()

    override fun b(intent: StoresIntent) = store.b(intent)

    override fun c(observer: b_2<MenuMoreState>): a_2 = store.c(observer)

    override fun d(observer: b_2<FeedbackDetailsHost>): a_2 = store.d(observer)
}
