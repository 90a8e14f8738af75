/*
 * Holds one bank card's state, where only balance and logo URL may be absent. cardType is a var
 * and can be reassigned in place.
 */
package app.card5

import app.data.model.CardType
import state.StateHolder
import java.math.BigDecimal

data class BankCardEntity(
    val bankCardPanNumber: String,

    val balance: BigDecimal? = null,

    val bankCardToken: String,

    val bankLogoUrl: String? = null,

    var cardType: CardType,

    val isActive: Boolean,

    val isMain: Boolean,

    val title: String
) : StateHolder
