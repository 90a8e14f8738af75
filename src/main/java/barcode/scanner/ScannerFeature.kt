/*
 * Builds the scanner store through the StoreFactory and keeps its state across recreation with the
 * StateKeeper. The initial state is the restored one when it exists, and otherwise a new state
 * built from the payload's types.
 */
package barcode.scanner

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import jalmetor.ScanPayload

class ScannerFeature(
    executor: ScannerExecutor,
    payload: ScanPayload,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
): Store<ScannerIntent, ScannerState, ScannerAction> by storeFactory.create(
    name = SCANNER_STORE,
    initialState = stateKeeper.consume(SCANNER_STATE, ScannerState::class) ?: ScannerState(payload.types),
    executorFactory = { executor },
    reducer = ScannerReducer()
), StateStore {

    // Registering under the same key that consume reads lets the current state be saved now and
    // restored on the next creation.
    init {
        stateKeeper.register(SCANNER_STATE){
            state
        }
    }

    private companion object {
        private const val SCANNER_STORE = "scanner_store"
        private const val SCANNER_STATE = "scanner_state"
    }
}
