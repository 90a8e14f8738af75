/*
 * Maps add-card messages to phone flow events through a MapStateSource. A loaded phone number or
 * tag becomes the matching entered event, and a reset becomes Dismissed.
 */
package statemapping2

import addcard.store.AddCardMessage
import app.phone.flow.PhoneFlow.PhoneFlowEvent
import state.MapStateSource
import state.StateSource

private fun AddCardMessage.mapSource(): StateSource =
    MapStateSource(
        source = this,
    ) {
        when (this) {
            is AddCardMessage.PhoneNumberLoaded -> {
                PhoneFlowEvent.PhoneNumberEntered(this.phoneNumber)
            }
            is AddCardMessage.TagLoaded -> {
                PhoneFlowEvent.TagEntered(this.tag)
            }
            is AddCardMessage.ResetMessage -> {
                PhoneFlowEvent.Dismissed
            }
        }
    }
