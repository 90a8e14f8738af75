package feedback3

/**
 * The initial state is restored from stateKeeper under STATE_KEY. If that returns null, a default
 * FeedbackListMainState is used.
 */
class FeedbackListMainStore(
    executor: StoresIntent,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2
) : Router, a1.e_2<FeedbackListIntent, FeedbackListMainState, Nothing> by storeFactory.a(
    name = "feedback_list_main_store",
    bootstrapper = a1.d_2(FeedbackListAction.Init),
    initialState = stateKeeper.d(STATE_KEY, FeedbackListMainState::class)
        ?: FeedbackListMainState(),
    executorFactory = { executor },
    reducer = StoreExecutor()
) {

    init {
        // Сохраняет текущее состояние стора при сохранении состояния экрана.
        stateKeeper.c(STATE_KEY) { state }
    }

    private companion object {
        /**
         * Restoring and saving share this key. Changing it on only one side loses the saved state.
         */
        private const val STATE_KEY = "feedback_list_main_state"
    }

}
