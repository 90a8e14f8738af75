/*
 * Builds the change-phone store from the executor and reducer. The starting state is restored from
 * the state keeper under KEY_STATE if present, otherwise it is an empty number. The current state
 * is then registered under the same key, so the typed number survives recreation.
 */
package bralaro.changephone


import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class ChangePhoneStore(
    executor: ChangePhoneExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ChangePhoneStoreContract,
    Store<ChangePhoneIntent, BralaRoChangePhoneState, ChangePhoneAction> by storeFactory.create(
    name = "tax_cashback_change_phone_store",
    initialState = stateKeeper.consume(KEY_STATE, BralaRoChangePhoneState::class) ?: BralaRoChangePhoneState(),
    executorFactory = { executor },
    reducer = ChangePhoneReducer(),
) {
    init {
        stateKeeper.register(KEY_STATE) { state }
    }

    private companion object {
        const val KEY_STATE = "tax_cashback_change_phone_state"
    }
}
