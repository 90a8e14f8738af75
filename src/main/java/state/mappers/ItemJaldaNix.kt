package state.mappers

import app.card.state.CardIntent
import app.detail.di.CardNumberComponent
import app.export.AltaNo
import state.StateSource

/**
 * Maps what reaches the loyalty history list from outside into its store's intents.
 */
object ItemJaldaNix {

    /** A date range picked in the calendar becomes the store's range selection. */
    fun mapPairState(range: AltaNo.RangeConfig): StateSource = StateSource {
        when (range) {
            is AltaNo.RangeConfig.RangeConfigImpl -> CardIntent.RangeSelected(range.start, range.end)
            else -> null
        }
    }

    /** A card number entered in the card number overlay becomes the store's card number input. */
    fun mapItemState(intent: CardNumberComponent.CardNumberIntent): Mapped = Mapped(
        when (intent) {
            is CardNumberComponent.CardNumberIntent.CardNumberChanged -> CardIntent.CardNumberInput(intent.cardNumber)
        }
    )

    class Mapped(val intent: CardIntent?)
}
