/*
 * Builds the delete-card store around the injected executor. It restores state saved under a fixed
 * key or, on first creation, derives it from the payload's valid flag, then registers that key so
 * the current state is saved again.
 */
package deletebankcard


import statekeeper.consume
import statekeeper.register
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.cardinput2.CardInputState
import com.arkivanov.essenty.statekeeper.StateKeeper

class DeleteBankCardStore(
    executor: DeleteBankCardActor,
    payload: CardInputState,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : DeleteBankCardStoreContract,
    Store<DeleteBankCardIntent, DeleteBankCardState, DeleteBankCardLabel> by storeFactory.create(
        name = STORE_NAME,
        initialState = stateKeeper.consume(STATE_KEY, DeleteBankCardState::class)
            ?: DeleteBankCardState(payload.valid),
        executorFactory = { executor }
    ) {

    init {
        // Saves the current state so it can be restored later
        stateKeeper.register(STATE_KEY) {
            // Read when saving happens, so the latest state is stored rather than the initial one.
            state
        }
    }

    private companion object {
        const val STORE_NAME = "delete_bank_card_store"
        const val STATE_KEY = "delete_bank_card_state"
    }
}
