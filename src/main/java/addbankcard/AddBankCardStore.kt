/*
 * Builds the add-card store by delegating every Store call to one made by an MVIKotlin store
 * factory, starting it with a Start action. The initial state is restored from the StateKeeper
 * when one was saved, or else is the default loading state.
 */
package addbankcard

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.consume
import statekeeper.register
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class AddBankCardStoreImpl(
    executor: CheckoutViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : AddBankCardStore,
    Store<AddBankCardIntent, AddBankCardVisaMasterState, HistoryModel> by storeFactory.create(
        name = STORE_NAME,
        initialState = stateKeeper.consume(
            key = STATE_ID,
            clazz = AddBankCardVisaMasterState::class
        ) ?: AddBankCardVisaMasterState(),
        bootstrapper = SimpleBootstrapper(AddBankCardAction.Start),
        executorFactory = { executor },
        reducer = CheckoutReducer()
    ) {

    init {
        // This registers the live state for saving under the same key that was consumed above;
        // changing either key alone means saved state is never found again.
        stateKeeper.register(
            key = STATE_ID,
            supplier = this::state
        )
    }

    private companion object {
        private const val STATE_ID = "add_bank_card_visa_master_state"
        private const val STORE_NAME = "add_bank_card_visa_master_store"
    }
}
