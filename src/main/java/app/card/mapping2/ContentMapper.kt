/*
 * Turns a LoyaltyEffect into the DorroZa view config it should show, as a StateSource, passing on
 * the card number where the effect has one.
 */
package app.card.mapping2

import app.cardsettings.DorroZaView.DorroZaConfig.BlockCardConfig
import app.cardsettings.DorroZaView.DorroZaConfig.DeleteCardConfig
import app.cardsettings.DorroZaView.DorroZaConfig.NoneConfig
import dorroza.LoyaltyEffect
import state.StateSource

fun LoyaltyEffect.toContentItem(): StateSource = object : StateSource {
    // Effects with no matching config give null.
    override val state: Any? get() = when (val state = this@toContentItem) {
        is LoyaltyEffect.CardNumberEffect -> BlockCardConfig(state.cardNumber)
        is LoyaltyEffect.SingleCardCheck -> DeleteCardConfig(state.cardNumber)
        is LoyaltyEffect.Close -> NoneConfig
        else -> null
    }
}
