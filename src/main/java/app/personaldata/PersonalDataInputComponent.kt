/*
 * Builds an MVIKotlin store by delegating to storeFactory.create, using the given executor and a
 * PersonalDataReducer. The initial state comes from the StateKeeper under the save key when a
 * saved state exists; otherwise it is built from the payload's input type, secondary phone and
 * phone number. init then registers the store's current state under the same key, so it is saved
 * later and restored on recreation.
 */
package app.personaldata

import app.di.factories.PhoneDataInput
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

public class PersonalDataInputComponent(
    executor: NorviTecViewModel,
    payload: PhoneDataInput,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : DashboardListener,
    Store<NavigationEvent, PersonalDataInputState, ItemListState> by storeFactory.create(
        name = "personal_data_input_store",
        initialState = stateKeeper.consume(
            STATE_KEY_SAVE,
            PersonalDataInputState::class
        ) ?: PersonalDataInputState(
            dataInputType = payload.dataInputType,
            cardNumber = payload.secondaryPhone,
            phoneNumber = payload.phoneNumber
        ),
        executorFactory = { executor },
        reducer = PersonalDataReducer()
    ) {
    init {
        // The lambda reads the live store state at save time, not the initial state; the key must
        // match the one consumed above.
        stateKeeper.register(STATE_KEY_SAVE) { state }
    }

    private companion object DefaultBuilder {
        private const val STATE_KEY_SAVE: String = "personal_data_input_state"
    }
}
