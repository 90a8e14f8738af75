/*
 * Wraps a PayConfirmAction as a StateSource whose state getter maps each action variant to a
 * PaymentView.Event when read.
 */
package barcode.bridge

import app.payconfirm.PayConfirmAction
import app.paymentflow.PaymentView
import state.StateSource

fun PayConfirmAction.asStore(): StateSource {
    return object : StateSource {
        /**
         * Recomputed on every read: Idle becomes CancelEvent, while ShowText and ItemLoaded pass
         * their tag or item into the event.
         */
        override val state: PaymentView.Event get() {
            return when (this@asStore) {
                is PayConfirmAction.Idle -> PaymentView.Event.CancelEvent
                is PayConfirmAction.ShowText -> PaymentView.Event.TagEntered(tag)
                is PayConfirmAction.ItemLoaded -> PaymentView.Event.ItemSelected(item)
            }
        }

    }
}
