/*
 * Builds the banner store by delegating to a factory-created store, starting from the state saved
 * under the key if one exists, or else an empty state. It then registers the same key so the
 * current state is saved again.
 */
package app.messagebanner2

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class MessageBannerComponent(
    bootstrapper: MessageBannerBootstrapper,
    executor: MessageBannerExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : MessageBannerStore, Store<Message, MessageBannerState, Nothing> by storeFactory.create(
    name = "message_banner_store",
    initialState = stateKeeper.consume(
        key = MESSAGE_BANNER_STATE,
        clazz = MessageBannerState::class
    ) ?: MessageBannerState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = MessageBannerReducer()

){

    init {
        // The key matches the one consumed above, so the state returned here is what a later
        // instance can restore as its initial state.
        stateKeeper.register(MESSAGE_BANNER_STATE) { state }
    }

    private companion object {
        const val MESSAGE_BANNER_STATE = "message_banner_state"
    }
}
