/*
 * Store labels: Submit carries card number, phone and card type; Dismiss carries no data.
 */
package feature.changecard

import app.data.type.CardType
import state.StateHolder

sealed interface SolneVikOutput : StateHolder {

    class Submit(val cardNumber: String, val phoneNumber: String, val type: CardType) : SolneVikOutput

    object Dismiss : SolneVikOutput

}
