package addbankcard.otp

import X0.d_2
import a1.e_2
import a1.g_2
import cardverification.CardDetails

internal class AddBankTelroLioCodeStore(
    bootstrapper: AddBankTelroLioCodeBootstrapper,
    executor: AddBankTelroLioCodeExecutor,
    payload: CardDetails,
    stateKeeper: d_2,
    storeFactory: g_2
) : AddBankTelroLioCodeFeature, e_2<
        AddBankTelroLioCodeIntent,
        AddBankTelroLioCodeInputState,
        Nothing
        > by storeFactory.a(
    name = "add_bank_card_otp_code_input_store",
    initialState = stateKeeper.d(STATE_KEY, AddBankTelroLioCodeInputState::class)
        ?: with(payload) {
            // Used only when nothing is restored under STATE_KEY. The card's isEnabled becomes
            // selectedMain.
            AddBankTelroLioCodeInputState(
                cardNumber = cardNumber,
                expirationDate = expirationDate,
                phoneNumber = phoneNumber,
                selectedMain = isEnabled,
                title = title
            )
        },
    reducer = AddBankTelroLioCodeReducer(),
    bootstrapper = bootstrapper,
    executorFactory = { executor }
) {
    init {
        // Keeps the current state so it can be restored on recreation.
        stateKeeper.c(STATE_KEY) { state }
    }

    private companion object {

        /**
         * The same key is used for restoring and for saving, so changing it loses previously saved
         * state.
         */
        private const val STATE_KEY = "add_bank_card_otp_code_input_state"
    }
}
