/*
 * Turns a card entity into a state source rebuilding its LoyaltyCardRenderer on every read.
 */
package mapper.item

import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.model4.LoyaltyCardRenderer
import state.StateSource

val NorviTecEntity.item: StateSource get() = object : StateSource {
    // The id is cardPanNumber's hash, a blank title falls back to the card number, and isActive
    // holds only for ACTIVE status.
    override val state get() = LoyaltyCardRenderer(
        id = cardPanNumber.hashCode(),
        title = title.takeIf(String::isNotBlank) ?: cardPanNumber,
        cardPanNumber = this@item.cardPanNumber,
        cardPanNumberMasked = this@item.cardPanNumber,
        balance = balance.toPlainString(),
        isBalanceAvailable = true,
        isMain = isMain,
        isActive = this@item.state == AccountStatus.ACTIVE,
        backgroundUrl = background.name
    )
}
