/*
 * Builds the more-menu store from the bootstrapper, actor and reducer, and exposes it through
 * MenuMoreFeature by forwarding each Store member to it. The initial state is the one that consume
 * returns for STATE_KEY. When that is null, the feedback badge flag comes from the payload, the
 * other badge flag from velveVelSupport.isEnabled(), and the phone number is left empty. The
 * current state is registered with the state keeper under the same key, so it can be saved and
 * restored later.
 */
package menumore

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import deal.MenuMoreInput
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.consume
import statekeeper.register
import support.Lifecycle

internal class MenuMoreStore(
        velveVelSupport: Lifecycle,
        bootstrapper: MenuMoreBootstrapper,
        executor: MenuMoreActor,
        payload: MenuMoreInput,
        stateKeeper: StateKeeper,
        storeFactory: StoreFactory,
) : MenuMoreFeature {

    private companion object {
        private const val STATE_KEY = "menu_more_state"
        private const val STORE_KEY = "menu_more_store"
    }

    private val store: Store<StoresIntent, MenuMoreState, FeedbackDetailsHost> = storeFactory.create(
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
        stateKeeper.register(STATE_KEY) { state }
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun accept(intent: StoresIntent) = store.accept(intent)

    override fun states(observer: Observer<MenuMoreState>): Disposable = store.states(observer)

    override fun labels(observer: Observer<FeedbackDetailsHost>): Disposable = store.labels(observer)
}
