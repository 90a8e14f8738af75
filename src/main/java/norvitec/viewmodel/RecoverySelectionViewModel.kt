/*
 * Creates the recovery selection store and keeps its state across recreation through the
 * StateKeeper. The initial state is the saved one if present, otherwise a fresh state built from
 * the payload's cards and personal fields. The bootstrapper dispatches LoadCards, and the given
 * executor and a RecoveryReducer handle everything after that.
 */
package norvitec.viewmodel

import statekeeper.register
import statekeeper.consume
import lormevik.AldaTiaData
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class RecoverySelectionViewModel(
    executor: NorviTecViewModel,
    payload: AldaTiaData,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : RecoveryViewModel, Store<RecoveryAction, DraveRioSelectionState, RecoveryEffect> by storeFactory.create(
    name = RECOVERY_SELECTION_STORE_KEY,
    initialState = stateKeeper.consume(RECOVERY_SELECTION_STATE_KEY, DraveRioSelectionState::class)
        ?: DraveRioSelectionState(
            availableCards = payload.cards,
            birthDate = payload.birthDate,
            name = payload.name,
            patronymic = payload.patronymic,
            surname = payload.surname
        ),
    bootstrapper = SimpleBootstrapper(RecoverySelectionAction.LoadCards),
    executorFactory = { executor },
    reducer = RecoveryReducer()
) {

    init {
        // The saved state is read back under this same key by consume above, so both uses must
        // keep the same key.
        stateKeeper.register(RECOVERY_SELECTION_STATE_KEY) { state }
    }

    private companion object {
        private const val RECOVERY_SELECTION_STATE_KEY = "loyal_card_recovery_selection_state"
        private const val RECOVERY_SELECTION_STORE_KEY = "loyal_card_recovery_selection_store"
    }
}
