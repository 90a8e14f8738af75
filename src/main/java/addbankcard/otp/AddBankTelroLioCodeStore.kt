/*
 * Builds the code-confirmation store by delegating to a store made by the given factory, and wires
 * in a fresh reducer and the injected bootstrapper and executor. The starting state is taken from
 * the state keeper when one was saved; otherwise it is made from the card details.
 */
package addbankcard.otp

import cardverification.CardDetails
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

/**
 * The executor factory hands back the same executor instance on every call.
 */
internal class AddBankTelroLioCodeStore(
    bootstrapper: BankCardBootstrapper,
    executor: BankCardStore,
    payload: CardDetails,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : AddBankTelroLioCodeFeature, Store<
        AddBankTelroLioCodeIntent,
        AddBankTelroLioCodeInputState,
        LoyaltyEffect
        > by storeFactory.create(
    name = "add_bank_card_otp_code_input_store",
    initialState = stateKeeper.consume(STATE_KEY, AddBankTelroLioCodeInputState::class)
        ?: with(payload) {
            // Used only when nothing is restored under STATE_KEY. The card's enabled becomes
            // selectedMain.
            AddBankTelroLioCodeInputState(
                cardNumber = cardNumber,
                expirationDate = expirationDate,
                phoneNumber = phoneNumber,
                selectedMain = enabled,
                title = title
            )
        },
    reducer = AddBankTelroLioCodeReducer(),
    bootstrapper = bootstrapper,
    executorFactory = { executor }
) {
    init {
        // Keeps the current state so it can be restored on recreation.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {

        /**
         * This key must be the same for the consume and register calls, or saved state is never
         * found on restore.
         */
        private const val STATE_KEY = "add_bank_card_otp_code_input_state"
    }
}
