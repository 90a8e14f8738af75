/*
 * Turns a CardAction into a StateSource whose block maps a close action to a DismissEvent and a
 * phone number action to a DialEvent with that number.
 */
package app.state.convert

import app.call.CallContract
import deletecard.CardAction
import state.StateSource

internal fun CardAction.toCallEventSource(): StateSource =
    StateSource {
        run {
            when (val action = this@toCallEventSource) {
                is CardAction.CloseAction -> CallContract.CallEvent.DismissEvent
                is CardAction.PhoneNumberAction -> CallContract.CallEvent.DialEvent(action.phoneNumber)
            }
        }
    }
