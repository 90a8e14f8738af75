package bank.card.add

import util.store.Store
import util.store.StoreFactory

/**
 * Every Store call is delegated to the store the factory builds, which always receives this same
 * executor instance.
 */
class AddBankCardFeatureImpl(
  executor: AddBankCardExecutor,
  storeFactory: StoreFactory,
): AddBankCardFeature,
  Store<AddBankCardIntent, AddBankCardState, BankCardAction> by storeFactory.create(
    name = "add_bank_card_store",
    initialState = AddBankCardState(),
    executor = { executor },
  ) {

  private companion object
}
