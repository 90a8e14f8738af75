package converter

import app.history2.StoresIntent
import app.loyalty.phone.PhoneInputView
import state.StateSource

// The conversion runs only when the returned source is read
fun PhoneInputView.Input.RangeAction.toHistoryIntent(): StateSource = object : StateSource {
    // Each read builds a new Selected intent from the action's start and end.
    override val state: Any get() = this@toHistoryIntent.let { action ->
        StoresIntent.DateRangeChosen(action.start, action.end)
    }
}
