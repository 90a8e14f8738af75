/*
 * Turns a LoyaltyEffect into the matching DorroZa router configuration, wrapped as a StateSource
 * that maps again on each read of state.
 */
package app.card.mapping2

import app.cardsettings.DorroZaRouter.RouterConfiguration.BlockCardConfiguration
import app.cardsettings.DorroZaRouter.RouterConfiguration.DeleteCardConfiguration
import app.cardsettings.DorroZaRouter.RouterConfiguration.NoneConfiguration
import dorroza.LoyaltyEffect
import state.StateSource

fun LoyaltyEffect.toStateItem(): StateSource = object : StateSource {
    override val state: Any? get() = when (val state = this@toStateItem) {
        is LoyaltyEffect.StackConfig -> NoneConfiguration
        is LoyaltyEffect.SingleCardCheck -> DeleteCardConfiguration(
            cardNumber = state.cardNumber,
            confirmed = state.isSingleCard
        )
        is LoyaltyEffect.CardNumberEffect -> BlockCardConfiguration(
            cardNumber = state.cardNumber
        )
        else -> null
    }
}
