package app.pincode3

class PinCodeCreationStoreComponent(
    executor: PinCodeExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PinCodeCreationComponent, Store<PinCodeCreationIntent, PinCodeCreationState, PinCodeMessage> {

    private val store: Store<PinCodeCreationIntent, PinCodeCreationState, PinCodeMessage>
    override val state: PinCodeCreationState
        get() = store.state

    init {
        // The saved state is consumed before the store is built so a restored state seeds
        // initialState instead of a blank one.
        val savedState = stateKeeper.consume<PinCodeCreationState>("pin_code_creation_state")
        this.store = storeFactory.create(
            name = "pin_code_creation_store",
            initialState = savedState ?: PinCodeCreationState(),
            executorFactory = { executor },
            reducer = PinCodeReducer()
        )
        // Same key as consume above. The lambda reads the store's state at save time, not the
        // state at registration.
        stateKeeper.register("pin_code_creation_state") { state }
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: PinCodeCreationIntent) {
        dispatch(intent = intent)
    }

    override fun subscribe(observer: Observer<PinCodeMessage>): Subscription {
        return store.subscribe(observer)
    }

    override fun observe(observer: Observer<PinCodeCreationState>): Subscription {
        return store.observe(observer)
    }

    fun dispatch(intent: PinCodeCreationIntent) {
        store.accept(intent)
    }
}
