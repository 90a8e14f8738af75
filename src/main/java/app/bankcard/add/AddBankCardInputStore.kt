package app.bankcard.add

/**
 * Starts from the state saved under STATE_KEEPER_KEY, or from a default state when that lookup
 * gives null.
 */
internal class AddBankCardInputStoreImpl(
    bootstrapper: AddBankCardInputBootstrapper,
    executor: ActionExecutor,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2,
    ): AddBankCardInputStore, a1.e_2<AddBankCardIntent, AddBankCardInputState, Nothing> by storeFactory.a(
        name = "add_bank_card_input_store",
        initialState = (stateKeeper.d(STATE_KEEPER_KEY, AddBankCardInputState::class) as AddBankCardInputState?)
            .let { it ?: AddBankCardInputState() },
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = BankCardReducer(),
    ) {

    init {
        // saves the current state when the state keeper asks for it
        stateKeeper.c(STATE_KEEPER_KEY) { state }
    }

    private companion object {
        /**
         * Used for both restore and save; both calls must use this same key.
         */
        private const val STATE_KEEPER_KEY = "add_bank_card_input_state"
    }
}
