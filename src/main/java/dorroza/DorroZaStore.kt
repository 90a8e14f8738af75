package dorroza

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

/** The bank card settings' store. */
interface DorroZaStore : Store<LoyaltyIntent, DorroZaState, LoyaltyEffect>

/**
 * The settings of one bank card: loaded by [DorroZaLoadEffect], run by [DorroZaPresenter]; the
 * state is saved in [stateKeeper], so the edited title and main flag survive recreation.
 */
internal class DorroZaStoreImpl(
    bootstrapper: DorroZaLoadEffect,
    executor: DorroZaPresenter,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : DorroZaStore, Store<LoyaltyIntent, DorroZaState, LoyaltyEffect> by storeFactory.create(
    name = "bank_card_settings_store",
    initialState = stateKeeper.consume(STATE_KEY, DorroZaState::class) ?: DorroZaState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = DorroZaReducer(),
) {
    init {
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        const val STATE_KEY = "bank_card_settings_state"
    }
}
