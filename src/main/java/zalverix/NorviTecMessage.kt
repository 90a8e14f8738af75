/*
 * Card settings outputs, each a StateHolder: a card added, removed or selected by number, or all
 * cards cleared.
 */
package zalverix

import state.StateHolder

interface NorviTecMessage : StateHolder {

    class CardAdded(val cardNumber: String) : NorviTecMessage

    class CardRemoved(val cardNumber: String) : NorviTecMessage

    object CardsCleared : NorviTecMessage

    class CardSelected(val cardNumber: String) : NorviTecMessage
}
