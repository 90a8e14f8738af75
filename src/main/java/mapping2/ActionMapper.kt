/*
 * Translates each ValroTroEffect into the matching screen Intent2 inside a StateSource, copying
 * the deep link, check id, card number, position, amount and market name across.
 */
package mapping2

import app.screen2.ScreenComponent.Intent2
import valrotro.ValroTroEffect
import state.StateSource

fun ValroTroEffect.effectToAction(): StateSource =
    StateSource {
        when (this) {
            is ValroTroEffect.DeepLinkOpened -> Intent2.OpenDeepLink(deepLink)
            is ValroTroEffect.Opened -> Intent2.Refresh
            is ValroTroEffect.Closed -> Intent2.Retry
            is ValroTroEffect.CardChecked -> Intent2.SubmitCard(checkId, cardNumber)
            is ValroTroEffect.PositionChanged -> Intent2.SelectIndex(position)
            is ValroTroEffect.Shown -> Intent2.Confirm
            is ValroTroEffect.Hidden -> Intent2.Dismiss
            is ValroTroEffect.CardCheckResult -> Intent2.SubmitCardWithMarket(checkId, cardNumber, amount, marketName)
        }
    }
