/*
 * The executor's only message to the reducer, carrying the full card list.
 */
package app.calrevan

import loyalcardmodel.NorviTecUiModel

sealed interface NorviTecMessage {
    class CardsLoadedMessage(val cards: List<NorviTecUiModel>) : NorviTecMessage
}
