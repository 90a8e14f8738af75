package app.melnevex.phone

import statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import store.Store
import store.StoreFactory
import analytics6.Observer
import analytics6.Subscription

/**
 * Every Store call is delegated to the store built below.
 */
internal class PhoneInputStoreWrapper(
    executor: PhoneInputStore,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PhoneInputFeature, Store<PhoneInputIntent, MelneVexCardPhoneInputState, PhoneInputEffect> {

    /**
     * Starts from the state saved under STATE_KEEPER if one was kept, otherwise from defaults.
     */
    private val store = storeFactory.create(
        name = NAME,
        initialState = stateKeeper.consume(key = STATE_KEEPER, clazz = MelneVexCardPhoneInputState::class)
            ?: MelneVexCardPhoneInputState(),
        reducer = PhoneInputReducer(),
        executorFactory = { executor },
    )

    init {
        // Saves the latest store state under the same key that creation reads back.
        stateKeeper.register(key = STATE_KEEPER) {
            store.state
        }
    }

    override val state: MelneVexCardPhoneInputState
        get() = store.state

    override fun dispose() = store.dispose()

    override fun accept(intent: PhoneInputIntent) = store.accept(intent = intent)

    override fun subscribe(observer: Observer<MelneVexCardPhoneInputState>) = store.subscribe(observer = observer)

    override fun observe(observer: Observer<MelneVexCardPhoneInputState>): Subscription = store.observe(observer)

    private companion object {
        const val STATE_KEEPER = "add_selriren_card_phone_input_state"
        const val NAME = "add_selriren_card_phone_input_store"
    }
}
