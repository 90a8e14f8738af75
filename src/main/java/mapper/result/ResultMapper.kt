/*
 * Wraps a NorviTecIdentifier in a StateSource that yields a card-number-changed intent carrying
 * its card number.
 */
package mapper.result

import app.detail.di.CardNumberComponent
import app.loyaltycard.history.NorviTecIdentifier
import state.StateSource

internal fun NorviTecIdentifier.toResult(): StateSource = StateSource {
    when (val result = this@toResult) {
        is NorviTecIdentifier.Default -> CardNumberComponent.CardNumberIntent.CardNumberChanged(result.cardNumber)
    }
}
