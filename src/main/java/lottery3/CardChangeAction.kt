/*
 * Bootstrapper actions; CardsLoaded carries the renderer list for the executor.
 */
package lottery3

import norvitec.NorviTecViewRenderer

sealed interface CardChangeAction {
    class CardsLoaded(val cards: List<NorviTecViewRenderer>) : CardChangeAction
}
