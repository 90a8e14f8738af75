/*
 * Outputs that NorviTecSettingsStore publishes; every case except Close and Loading carries a card
 * number, and ShowBlockDialog also carries the CardType that the store picks.
 */
package mitavan

import app.data.type.CardType
import state.StateHolder

sealed interface Effect : StateHolder {
    class ShowCard(val cardNumber: String) : Effect
    object Close : Effect
    object Loading : Effect
    class ShowCardDetails(
        val cardNumber: String,
        val phoneNumber: String,
        val type: CardType,
    ) : Effect

    class ShowBlockDialog(
        val cardNumber: String,
        val type: CardType,
    ) : Effect

    class ShowUnblock(val cardNumber: String) : Effect
    class ShowLock(val cardNumber: String) : Effect
    class ShowReport(val cardNumber: String) : Effect
}
