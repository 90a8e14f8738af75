/*
 * Closed set of outcomes the refuse-paper flow publishes: done, card number, or tag.
 */
package app.card.provider

import state.StateHolder
sealed interface RefusePaperAction : StateHolder {
    object DoneAction : RefusePaperAction
    class CardNumberAction(val cardNumber: String) : RefusePaperAction
    class TagAction(val tag: String) : RefusePaperAction
}
