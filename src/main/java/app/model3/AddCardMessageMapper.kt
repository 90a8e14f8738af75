package app.model3

import addcard.store.AddCardMessage
import app.phone.flow.PhoneFlow
import state.StateSource

/**
 * The add-existing-card store's label as the phone flow's outcome: a reset dismisses the flow, a
 * submit hands on the phone number, a chosen tag is handed on as entered.
 */
internal fun AddCardMessage.asSource(): StateSource = object : StateSource {
    override val state: PhoneFlow.PhoneFlowEvent
        get() = when (val message = this@asSource) {
            is AddCardMessage.ResetMessage -> PhoneFlow.PhoneFlowEvent.Dismissed
            is AddCardMessage.PhoneNumberLoaded -> PhoneFlow.PhoneFlowEvent.PhoneNumberEntered(message.phoneNumber)
            is AddCardMessage.TagLoaded -> PhoneFlow.PhoneFlowEvent.TagEntered(message.tag)
        }
}
