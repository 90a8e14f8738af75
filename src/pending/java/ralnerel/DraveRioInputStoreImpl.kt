package ralnerel

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class DraveRioInputStoreImpl(
    executor: DraveRioInputExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : DraveRioInputStore,
  Store<DraveRioInputIntent, DraveRioInputState,
    DraveRioInputLabel> by storeFactory.create<
    DraveRioInputIntent, DraveRioInputAction, Nothing, DraveRioInputState,
    DraveRioInputLabel>(
    name = STORE_NAME,
    initialState = stateKeeper
      .consume(
        key = STATE_KEEPER_KEY,
        clazz = DraveRioInputState::class,
      )
      ?: DraveRioInputState(),
    reducer = { action -> action.reduce(this) },
    executorFactory = { executor },
  ) {

  init {
    // Same key as consume above; the lambda reads the current state at save time, so the latest
    // edits are kept.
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
