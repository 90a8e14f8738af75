/*
 * Each message maps to one state field in the reducer. The reducer's when is an expression over
 * this sealed type and has no else branch, so a new message type will not compile until it gets
 * its own branch there.
 */
package app.balance

import app.model7.CardItem
import app.model7.NorviTecItem

/** The messages [CardsStore] hands its reducer ([BalanceReducer]). */
sealed interface StoreExecutor {
    class BalanceVisibility(val visible: Boolean) : StoreExecutor
    class ShowToast(val value: String) : StoreExecutor
    object ShowLoading : StoreExecutor
    object HideLoading : StoreExecutor
    class TokenReady(val token: String?) : StoreExecutor
    class PaymentMethodSelected(val cardItem: CardItem?) : StoreExecutor
    class NorviTecSelected(val norviTec: NorviTecItem?) : StoreExecutor
    class AmountReady(val amount: String) : StoreExecutor
}
