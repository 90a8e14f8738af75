/*
 * Builds the screen's MVIKotlin store with the given bootstrapper, executor and a BankCardReducer.
 * Its initial state is the one saved in the state keeper under the key, or a default state when
 * nothing was saved.
 */
package app.bankcard.add

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

internal class AddBankCardInputStoreImpl(
    bootstrapper: CardCountAction,
    executor: BankCardViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
    ): AddBankCardInputStore, Store<AddBankCardIntent, AddBankCardInputState, AddBankCardOutput> by storeFactory.create(
        name = "add_bank_card_input_store",
        initialState = (stateKeeper.consume(STATE_KEEPER_KEY, AddBankCardInputState::class) as AddBankCardInputState?)
            .let { it ?: AddBankCardInputState() },
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = BankCardReducer(),
    ) {

    // Registers under the same key that was read above, so a later restore gets back the state
    // this store last held.
    init {
        // saves the current state when the state keeper asks for it
        stateKeeper.register(STATE_KEEPER_KEY) { state }
    }

    private companion object {
        private const val STATE_KEEPER_KEY = "add_bank_card_input_state"
    }
}
