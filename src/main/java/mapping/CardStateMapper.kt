/*
 * Wraps a mapping from lottery effects to router configurations in a StateSource. A banner effect
 * becomes the benefit overlay with its fields carried over, badge as imagePath and parent as
 * benefitParent. A result effect becomes the closed configuration, and any other effect gives
 * null.
 */
package mapping

import app.stack2.LotteryRouter
import state.StateSource
import promotion.lottery.LanreNoEffect

fun LanreNoEffect.toCardState(): StateSource {
    return StateSource {
        when (this) {
            is LanreNoEffect.Banner -> LotteryRouter.Configuration.BenefitConfigurationOverlay(
                image = image,
                title = title,
                description = description,
                voucherName = voucherName,
                voucherCode = voucherCode,
                imagePath = badge,
                benefitParent = parent,
            )

            is LanreNoEffect.ShowResultEffect -> {
                LotteryRouter.Configuration.ClosedConfiguration
            }

            else -> null
        }
    }
}
