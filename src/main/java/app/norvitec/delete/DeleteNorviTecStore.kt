/*
 * Builds the delete store from the factory. It starts from the state saved under STATE_KEEPER_KEY,
 * or a default state if none is saved, and registers a supplier so the current state is saved
 * under the same key.
 */
package app.norvitec.delete

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

private const val STATE_KEEPER_KEY = "delete_loyal_card_state"
private const val STORE_NAME = "delete_loyal_card_store"

internal class DeleteNorviTecStore(
    executor: DeleteNorviTecExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : Store<DeleteNorviTecIntent, DeleteNorviTecState, DeleteNorviTecEffect> by storeFactory.create(
        name = STORE_NAME,
        initialState =
            stateKeeper
                .consume(
                    key = STATE_KEEPER_KEY,
                    clazz = DeleteNorviTecState::class,
                ) ?: DeleteNorviTecState(),
        executorFactory = { executor },
        reducer = DeleteNorviTecReducer(),
    ),
    DeleteNorviTecComponent {
    init {
        // This key must match the one consumed above; otherwise the saved state would never be
        // found when the store is restored.
        stateKeeper.register(key = STATE_KEEPER_KEY) {
            state
        }
    }
}
