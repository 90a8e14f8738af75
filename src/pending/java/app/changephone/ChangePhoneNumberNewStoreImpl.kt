package app.changephone

import statekeeper.register
import app.core.Observer
import app.core.Subscription
import app.selriren.phoneupdate.CardDetails
import app.state.StateKeeper
import app.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Every Store call is forwarded to the inner store built below.
 */
class ChangePhoneNumberNewStoreImpl(
    executor: NorviTecBindingExecutor,
    payload: CardDetails,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ActivityList, Store<ChangePhoneNumberNewIntent, ChangePhoneNumberNewState, ChangePhoneNumberNewEffect> {

  /**
   * A state saved under this key takes priority over the payload, so typed input survives
   * recreation. The payload only seeds a fresh screen.
   */
  private val store = storeFactory.create<
      ChangePhoneNumberNewIntent, Any, Any, ChangePhoneNumberNewState,
      ChangePhoneNumberNewEffect>(
      name = "change_phone_number_new_store",
      initialState = stateKeeper.get(
          key = "change_phone_number_new_state",
          type = ChangePhoneNumberNewState::class
      ) ?: ChangePhoneNumberNewState(
          cardNumber = payload.cardNumber,
          oldPhoneNumber = payload.phoneNumber
      ),
      executorFactory = { executor },
      reducer = NorviTecReducer()
  )

  init {
    // The key must match the one read for initialState. The lambda reads the current state
    // whenever saving happens.
    stateKeeper.register("change_phone_number_new_state") { state }
  }

  override val state: ChangePhoneNumberNewState
    get() = store.state
  override fun dispose() = store.dispose()

  override fun accept(intent: ChangePhoneNumberNewIntent) = store.accept(intent)
  override fun subscribe(
      observer: Observer<ChangePhoneNumberNewState>
  ): Subscription = store.subscribe(observer)

  override fun subscribeEffects(
      observer: Observer<ChangePhoneNumberNewEffect>
  ): Subscription = store.subscribeEffects(observer)
}
