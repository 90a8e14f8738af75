/*
 * Runs the loyal-card input store: the initial state is restored from the StateKeeper if one was
 * saved, otherwise built with the phone number from PhoneNumberSourceSupport. Intents go to the
 * given executor while AddNorviTecReducer applies messages; the executor factory returns that one
 * instance on each call.
 */
package velmelix

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register
import support.PhoneNumberSourceSupport

/**
 * Store фичи добавления лояльной карты
 */
internal class AddNorviTecController(
    executor: NorviTecViewModel,
    phoneNumberSourceSupport: PhoneNumberSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PhoneNumberFeature,
    Store<AddNorviTecIntent, AddNorviTecDataInputState, NorviTecEffect> by storeFactory.create(
        name = STORE_NAME,
        initialState = stateKeeper.consume(
            key = STATE_KEY,
            AddNorviTecDataInputState::class,
        ) ?: AddNorviTecDataInputState(
            phoneNumber = phoneNumberSourceSupport.getPhoneNumber(),
        ),
        executorFactory = { executor },
        reducer = AddNorviTecReducer()
    ) {

    init {
        // Registering under the same key that consume reads lets the current state be saved and
        // restored on the next construction.
        stateKeeper.register(
            key = STATE_KEY,
        ) { state }
    }

    private companion object {

        /**
         * Имя store
         */
        private const val STORE_NAME = "add_existing_loyal_card_store"
        /**
         * Ключ для [AddNorviTecDataInputState]
         */
        private const val STATE_KEY = "add_existing_loyal_card_state"
    }
}
