/*
 * Maps each Intent2 case to a PhoneInputView action: a date range keeps its selection and start
 * and end millis, and a clear becomes cancel.
 */
package converter

import app.history2.Intent2
import app.loyalty.phone.PhoneInputView
import state.StateSource

// The conversion runs only when the returned source is read
fun Intent2.toChatAction(): StateSource = object : StateSource {
    // The when has no else branch, so every Intent2 subtype needs its own branch.
    override val state: Any get() = when (val intent = this@toChatAction) {
        is Intent2.DateRangeSelected -> PhoneInputView.PhoneInputAction.SelectionAction(
            selection = intent.selection,
            start = intent.startMillis,
            end = intent.endMillis
        )

        is Intent2.ClearIntent -> PhoneInputView.PhoneInputAction.CancelAction
    }
}
