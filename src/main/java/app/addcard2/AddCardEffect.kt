/*
 * Effects that the add-card executor publishes: results of the card-limit checks, the card type
 * whose limit was reached, the popup, dismissal and closing.
 */
package app.addcard2

import app.cardtype.CardType
import state.StateHolder

sealed interface AddCardEffect : StateHolder  {

    sealed class BaseEffect : AddCardEffect

    object BankCardsCheck : AddCardEffect
    object LoyalCardsCheck : AddCardEffect

    class ShowType(val type: CardType) : AddCardEffect

    object ShowCardPopup : AddCardEffect
    object ShowCardLimit : AddCardEffect
    object Dismiss : AddCardEffect
    object Close : AddCardEffect
}
