package converter

import app.history2.DateRangeIntents
import app.loyalty.phone.PhoneInputView
import state.StateSource

// The conversion runs only when the returned source is read
fun PhoneInputView.RangeAction.toHistoryIntent(): StateSource = object : StateSource {
    // Each read builds a new Selected intent from the action's start and end.
    override fun get(): Any = when (val action = this@toHistoryIntent) {
        is PhoneInputView.RangeAction.RangeActionImpl -> DateRangeIntents.Selected(action.start, action.end)
    }
}
