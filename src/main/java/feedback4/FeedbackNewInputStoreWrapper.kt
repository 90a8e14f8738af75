/*
 * Builds an MVIKotlin store for the new-feedback input and exposes it as a FeedbackNewStore,
 * forwarding state, labels, init, accept and dispose to it unchanged. The starting state comes
 * from the StateKeeper entry under STATE_KEY, or is an empty FeedbackNewInputState when consume
 * finds nothing. The same key is then registered so the current state can be saved again.
 */
package feedback4

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

internal class FeedbackNewInputStoreWrapper(
    bootstrapper: FeedbackSyncViewModel,
    executor: PhotoPickerPresenter,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : FeedbackNewStore {

    companion object {
        private const val STATE_KEY = "feedback_new_input_state"
    }

    private val store = storeFactory.create(
        name = "feedback_new_input_store",
        initialState = stateKeeper.consume(STATE_KEY, FeedbackNewInputState::class) ?: FeedbackNewInputState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = PhotoPickerReducer()
    ).also {
        // Registers under the same key that consume read above, so a later consume gets the state
        // saved from this store.
        stateKeeper.register(STATE_KEY) { it.state }
    }

    override val state: FeedbackNewInputState
        get() = store.state

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun accept(intent: FeedbackNewIntent) {
        store.accept(intent)
    }

    override fun states(observer: Observer<FeedbackNewInputState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<FeedbackNewView>): Disposable {
        return store.labels(observer)
    }

    override fun dispose() {
        store.dispose()
    }
}
