/*
 * Delegates the Store interface to a factory-made store that starts in CalviTroStoreState and
 * passes intents to the given executor.
 */
package bankcard4

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class AddBankCardComponent(
	executor: IntentHandler,
	storeFactory: StoreFactory
) : CalviTroStore, Store<CalviTroIntent, CalviTroStoreState, LoyaltyState> by storeFactory.create(
	initialState = CalviTroStoreState,
	name = "add_bank_card_error_store",
	executorFactory = { executor })
