/*
 * Turns outside inputs into card store intents through state sources that recompute on each read:
 * an entered card number becomes card number input, and a picked range becomes a range selection.
 */
package state.mappers

import app.card.state.CardIntent
import app.detail.di.CardNumberComponent.CardNumberIntent
import app.export.AltaNo
import state.StateSource

private typealias CatchUpAction = CardIntent

fun CardNumberIntent.mapItemState(): StateSource<CatchUpAction> = object : StateSource<CatchUpAction> {
    private val holder = this@mapItemState
    override fun read(): CatchUpAction = compute()
    private fun compute(): CatchUpAction = when (holder) {
        is CardNumberIntent.CardNumberChanged -> CardIntent.CardNumberInput(holder.cardNumber)
    }
}

fun AltaNo.RangeConfig.mapPairState(): StateSource<CardIntent> = object : StateSource<CardIntent> {
    private val holder = this@mapPairState
    override fun read(): CardIntent = compute()
    // There is no else branch, so a new RangeConfig subtype must be mapped here before this
    // compiles.
    private fun compute(): CardIntent = when (holder) {
        is AltaNo.RangeConfig.RangeConfigImpl -> CardIntent.RangeSelected(holder.start, holder.end)
    }
}
