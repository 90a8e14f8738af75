/*
 * Declares the payment screen contract: back and confirm callbacks, a router-typed state, and the
 * events it emits.
 */
package topup

import app.cache.Connectable
import app.data.type.CardType
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface PaymentScreen : LifecycleComponent, Connectable {

  /**
   * Sealed, so handlers can match every event exhaustively.
   */
  sealed interface Event : StateHolder {
    class SubmitCard(
      val cardNumber: String,
      val phoneNumber: String,
      val type: CardType
    ) : Event

    object Dismiss : Event
  }

  fun onBack()
  fun onConfirm()
  val state: Router
}
