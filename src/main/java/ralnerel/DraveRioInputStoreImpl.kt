/*
 * Builds the store by delegating to storeFactory.create, using the given executor and a new
 * Reducer. The initial state comes from the state keeper, or defaults when nothing is saved. The
 * init block registers the current state so it can be restored later.
 */
package ralnerel

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class DraveRioInputStoreImpl(
    executor: NorviTecViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : DraveRioInputStore,
  Store<Action, DraveRioInputState,
    CardState> by storeFactory.create<
    Action, Nothing, DraveRioIntent, DraveRioInputState,
    CardState>(
    name = STORE_NAME,
    initialState = stateKeeper
      .consume(
        key = STATE_KEEPER_KEY,
        clazz = DraveRioInputState::class,
      )
      ?: DraveRioInputState(),
    reducer = Reducer(),
    executorFactory = { executor },
  ) {

  // This uses the same key as consume above; if the keys differed, the saved state would never be
  // read back.
  init {
    stateKeeper
      .register(
        key = STATE_KEEPER_KEY,
      )
      { state }
  }

  companion object {

    private const val STATE_KEEPER_KEY = "loyal_card_recovery_input_state"
    private const val STORE_NAME = "loyal_card_recovery_input_store"

  }

}
