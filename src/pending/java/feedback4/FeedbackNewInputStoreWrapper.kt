package feedback4

/**
 * Restores the saved state when created and registers the current state to be saved again under
 * the same key.
 */
internal class FeedbackNewInputStoreWrapper(
    bootstrapper: StoresIntent,
    executor: StoreExecutor,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2,
) : ExportTarget, a1.e_2<FeedbackNewIntent, FeedbackNewInputState, Nothing> {

    companion object {
        private const val STATE_KEY = "feedback_new_input_state"
    }

    private val store = storeFactory.a(
        name = "feedback_new_input_store",
        initialState = stateKeeper.d(STATE_KEY, FeedbackNewInputState::class) ?: FeedbackNewInputState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = PhotoPickerReducer()
    ).also {
        // The lambda reads store state at save time, so the latest state is kept rather than the
        // one at creation.
        stateKeeper.c(STATE_KEY) { it.state }
    }

    override val state: FeedbackNewInputState
        get() = store.state

    override fun a() {
        store.a()
    }

    override fun b(intent: FeedbackNewIntent) {
        store.b(intent)
    }

    override fun c(observer: f1.b_2<FeedbackNewInputState>): f1.a_2 {
        return store.c(observer)
    }

    override fun d(observer: f1.b_2<Nothing>): f1.a_2 {
        return store.d(observer)
    }
}
