package addcard.store

import statekeeper.consume
import app.phone.flow.PhoneNumber
import observers.Observer
import statekeeper.StateKeeper
import stores.Executor
import stores.Store
import stores.StoreFactory

internal class AddCardComponent(
    executor: AddCardExecutor,
    payload: PhoneNumber,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : StoreExecutor,
    Store<AddCardIntent, AddCardState, AddCardMessage> {
    /**
     * Restores saved state under the key registered below; with nothing saved, starts from the
     * payload's phone number.
     */
    private val store =
        storeFactory.create(
            name = "add_existed_zood_pay_card_store",
            initialState =
                stateKeeper.consume("add_existed_zood_pay_card_state", clazz = AddCardState::class)
                    ?: AddCardState(phoneNumber = payload.phoneNumber),
            executorProvider = AddCardExecutorProvider(executor = executor),
        )

    init {
        // The key must match the consume key above, or saved state is never restored. The supplier
        // reads state when saving, so the latest state is kept.
        stateKeeper.register(key = "add_existed_zood_pay_card_state", supplier = { state })
    }

    override fun dispose() = store.dispose()

    override fun states(observer: Observer<AddCardState>) = store.states(observer)

    override fun labels(observer: Observer<AddCardState>) = store.labels(observer)

    override fun dispatchIntent(intent: AddCardIntent) = store.dispatchIntent(intent)

    override val state: AddCardState
        get() = store.state

    /**
     * Always returns the same executor instance rather than creating one per call.
     */
    private class AddCardExecutorProvider(
        val executor: AddCardExecutor,
    ) : () -> Executor {
        override fun invoke() = executor
    }
}
