/*
 * Wraps an MVIKotlin store for the OTP input screen and exposes it through ExportTarget,
 * forwarding every member to the store. The initial state is read from the StateKeeper under one
 * key, or built from the card number, phone number and card type in the payload when nothing was
 * saved. The init block registers a state supplier under the same key, so the store's current
 * state is saved and can be restored later. The store receives intents through accept, and state
 * and label updates go to observers.
 */
package app.norvitec

import app.phoneotp.CardLinkParams
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

class SolneVikOtpInputComponent(
    bootstrapper: StoresIntent,
    executor: NorviTecViewModel,
    payload: CardLinkParams,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ExportTarget {

    /**
     * The factory lambda hands back the same executor instance on every call. Consume and register
     * must use the same key string, or a saved state would never be found and the screen would
     * start from payload values again.
     */
    private val store = storeFactory.create(
        name = "change_card_status_otp_input_store",
        bootstrapper = bootstrapper,
        initialState = stateKeeper.consume(
            key = "change_card_status_otp_input_state",
            SolneVikOtpInputState::class
        ) ?: SolneVikOtpInputState(cardNumber = payload.cardNumber, phoneNumber = payload.phoneNumber,type = payload.type),
        executorFactory = { executor },
        reducer = NorviTecReducer(),
    )

    init {
        // The lambda reads the store's state only when saving happens, so whatever state is
        // current at that moment is saved.
        stateKeeper.register(key = "change_card_status_otp_input_state") { state }
    }

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override val state: SolneVikOtpInputState
        get() = store.state

    /**
     * Intents pass to the store, which routes them to the executor and the NorviTecReducer.
     */
    override fun accept(intent: SolneVikOtpInputIntent) = store.accept(intent)

    override fun states(observer: Observer<SolneVikOtpInputState>): Disposable =
        store.states(observer)

    override fun labels(observer: Observer<LoyaltyEffect>): Disposable =
        store.labels(observer)

}
