/*
 * Labels published outside the store; SubmitCardNumberCommand carries the submitted number.
 */
package lottery3

import state.StateHolder

sealed interface CardChangeCommand : StateHolder {
    class SubmitCardNumberCommand(val cardNumber: String) : CardChangeCommand
}
