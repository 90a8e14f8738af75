package app.state.convert

import app.call.CallContract
import deletecard.CardAction
import state.StateSource

fun CardAction.toCallEventSource(): StateSource<CallContract.CallEvent> =
    object : StateSource<CallContract.CallEvent> {
        override fun value(): CallContract.CallEvent {
            // This when has no else, so a new CardAction subtype stops compilation until it maps
            // to a CallEvent.
            return when (val action = this@toCallEventSource) {
                is CardAction.CloseAction -> CallContract.CallEvent.DismissEvent
                is CardAction.PhoneNumberAction -> CallContract.CallEvent.DialEvent(action.phoneNumber)
            }
        }
    }
