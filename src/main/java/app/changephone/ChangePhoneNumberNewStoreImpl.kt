/*
 * Creates the phone-number change store through the factory and delegates to it. Its first state
 * is the one saved in the state keeper, or else a new one built from the payload's card and phone
 * numbers.
 */
package app.changephone

import statekeeper.register
import statekeeper.consume
import app.selriren.phoneupdate.CardDetails
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ChangePhoneNumberNewStoreImpl(
    executor: NorviTecBindingExecutor,
    payload: CardDetails,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ChangePhoneNumberComponent, Store<ChangePhoneNumberNewIntent, ChangePhoneNumberNewState, ChangePhoneNumberNewNavigation> by storeFactory.create(
    name = "change_phone_number_new_store",
    initialState = stateKeeper.consume(
        key = "change_phone_number_new_state",
        clazz = ChangePhoneNumberNewState::class
    ) ?: ChangePhoneNumberNewState(
        cardNumber = payload.cardNumber,
        oldPhoneNumber = payload.phoneNumber
    ),
    executorFactory = { executor },
    reducer = NorviTecReducer()
) {

  init {
    // The lambda reads state at save time, so the latest state is kept, and its key must match the
    // one consumed above.
    stateKeeper.register("change_phone_number_new_state") { state }
  }
}
