/*
 * Builds the change-phone store from the factory and forwards every Store member to it. The
 * starting state is restored from the state keeper if one was saved, otherwise it is a fresh state
 * for the payload's card number. The bootstrapper's Init action makes the executor track the
 * screen event.
 */
package app.changephone4

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import loyalty.phone.CardNumber

class ChangePhoneNumberStore(executor: ChangePhoneNumberExecutor, payload: CardNumber, stateKeeper: StateKeeper, storeFactory: StoreFactory) : Component, Store<ChangePhoneNumberIntent, ChangePhoneNumberInputState, PhoneChangeAction> {
    /**
     * The restore key must equal the one registered in init, or the saved state is never found.
     */
    private val store: Store<ChangePhoneNumberIntent, ChangePhoneNumberInputState, PhoneChangeAction> = storeFactory.create(
        name = "change_phone_number_input_store",
        initialState = stateKeeper.consume("change_phone_number_input_state", ChangePhoneNumberInputState::class) ?: ChangePhoneNumberInputState(
            payload.cardNumber),
        bootstrapper = SimpleBootstrapper(ChangePhoneNumberAction.Init),
        executorFactory = { executor },
        reducer = ChangePhoneNumberReducer()
    )

    init {
        // The lambda reads the current store state each time the keeper saves, so the latest phone
        // and request status are kept.
        stateKeeper.register("change_phone_number_input_state") { state }
    }

    override val isDisposed: Boolean
        get() = this.store.isDisposed

    override fun init() {
        this.store.init()
    }

    override fun dispose() {
        this.store.dispose()
    }

    override fun accept(intent: ChangePhoneNumberIntent) {
        this.store.accept(intent)
    }

    override val state: ChangePhoneNumberInputState
        get() = this.store.state

    override fun states(observer: Observer<ChangePhoneNumberInputState>): Disposable {
        return this.store.states(observer)
    }

    override fun labels(observer: Observer<PhoneChangeAction>): Disposable {
        return this.store.labels(observer)
    }

    private companion object {
    }
}
