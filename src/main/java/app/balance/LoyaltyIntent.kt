package app.balance

import app.model7.CardItem
import app.model7.NorviTecItem

/** The QR main store's state: the chosen cards, the QR token built from them and the balance. */
data class LoyaltyIntent(
    val cardItem: CardItem? = null,
    val norviTec: NorviTecItem? = null,
    val isBalanceEnabled: Boolean = true,
    val token: String? = null,
    val amount: String? = null,
    val toast: String? = null,
    val isLoading: Boolean = false,
)
