package mapping

import app.stack2.LotteryRouter
import state.StateSource
import promotion.lottery.LanreNoEffect

/**
 * Maps a lottery effect to a card configuration. Only Banner and ShowResultEffect produce one;
 * every other effect yields null.
 */
fun LanreNoEffect.toCardState(): StateSource<LotteryRouter.Configuration2?> {
    return StateSource {
        when (this) {
            is LanreNoEffect.Banner -> LotteryRouter.Configuration2.BenefitConfiguration(
                image = image,
                title = title,
                description = description,
                voucherName = voucherName,
                voucherCode = voucherCode,
                badge = badge,
                onBack = parent,
            )

            is LanreNoEffect.ShowResultEffect -> {
                // A result effect carries no card data, so it only closes the card.
                LotteryRouter.Configuration2.ClosedConfiguration
            }

            else -> null
        }
    }
}
