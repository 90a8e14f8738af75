/*
 * The bootstrapper dispatches Select and then Fetch for the stored loyalty card. The other actions
 * carry a toast text, a payment card or a balance item.
 */
package app.balance

import app.model7.BrariRaItem
import app.model7.CardItem
import app.model7.NorviTecItem

/** The QR main store's actions, handled by [CardsStore.executeAction]. */
sealed interface BalanceAction {
    class Toast(val value: String) : BalanceAction
    object Refresh : BalanceAction
    object Fetch : BalanceAction
    class Select(val value: NorviTecItem?) : BalanceAction
    class PaymentMethod(val value: CardItem?) : BalanceAction
    class Balance(val value: BrariRaItem) : BalanceAction
}
