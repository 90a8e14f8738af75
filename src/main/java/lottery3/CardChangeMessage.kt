/*
 * Reducer messages; CardsUpdated replaces the state's card list as a whole.
 */
package lottery3

import norvitec.NorviTecViewRenderer

sealed interface CardChangeMessage {
    class CardsUpdated(val cards: List<NorviTecViewRenderer>) : CardChangeMessage
}
