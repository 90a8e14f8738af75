/*
 * Creates an MVIKotlin store for adding a card and delegates every Store member to it. The initial
 * state is the copy saved in the state keeper under the given key if one exists, otherwise a new
 * state built from the payload's phone number. Registering the same key in init lets the current
 * state be saved again.
 */
package addcard.store

import statekeeper.consume
import app.phone.flow.PhoneNumber
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class AddCardComponent(
    executor: AddCardExecutor,
    payload: PhoneNumber,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : StoreExecutor,
    Store<AddCardIntent, AddCardState, AddCardMessage> {
    private val store =
        storeFactory.create(
            name = "add_existed_zood_pay_card_store",
            initialState =
                stateKeeper.consume("add_existed_zood_pay_card_state", clazz = AddCardState::class)
                    ?: AddCardState(phoneNumber = payload.phoneNumber),
            executorFactory = AddCardExecutorProvider(executor = executor),
        )

    init {
        // The supplier reads state at save time, so the latest store state is what gets saved.
        stateKeeper.register(key = "add_existed_zood_pay_card_state", supplier = { state })
    }

    override fun dispose() = store.dispose()

    override fun states(observer: Observer<AddCardState>) = store.states(observer)

    override fun labels(observer: Observer<AddCardMessage>) = store.labels(observer)

    override fun accept(intent: AddCardIntent) = store.accept(intent)

    override fun init() = store.init()

    override val isDisposed: Boolean
        get() = store.isDisposed

    override val state: AddCardState
        get() = store.state

    private class AddCardExecutorProvider(
        val executor: AddCardExecutor,
    ) : () -> Executor<AddCardIntent, Nothing, AddCardState, Nothing, AddCardMessage> {
        /**
         * Returns the same injected executor on every call.
         */
        override fun invoke() = executor
    }
}
