/*
 * Creates the add-card store through the StoreFactory, starting from a default AddBankCardState,
 * and delegates every Store call to it.
 */
package bank.card.add

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The executor factory returns the one injected executor, and BankCardAction fills the store's
 * label slot, so the executor's publish calls come out as labels.
 */
class AddBankCardFeatureImpl(
  executor: AddBankCardExecutor,
  storeFactory: StoreFactory,
): AddBankCardFeature,
  Store<AddBankCardIntent, AddBankCardState, BankCardAction> by storeFactory.create(
    name = "add_bank_card_store",
    initialState = AddBankCardState(),
    executorFactory = { executor },
  ) {

  private companion object
}
