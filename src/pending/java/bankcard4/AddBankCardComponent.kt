package bankcard4

import store.Store
import store.StoreFactory

/**
 * The executor factory returns the same executor instance every time.
 */
internal class AddBankCardComponent(
	executor: IntentHandler,
	storeFactory: StoreFactory
) : StoreExecutor, Store<Intent, State, Label> by storeFactory.create(
	initialState = State(),
	name = "add_bank_card_error_store",
	executorFactory = { executor })
