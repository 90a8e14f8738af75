package app.payconfirm.mapper

import app.payconfirm.PayConfirmAction
import app.paymentflow.PaymentView
import state.StateSource

/** The confirmation store's label as the event the payment view hands to its parent. */
fun PayConfirmAction.asStore(): StateSource = StateSource(this) { action ->
    when (action) {
        is PayConfirmAction.ShowText -> PaymentView.Event.TagEntered(action.tag)
        is PayConfirmAction.ItemLoaded -> PaymentView.Event.ItemSelected(action.item)
        is PayConfirmAction.Idle -> PaymentView.Event.CancelEvent
    }
}
