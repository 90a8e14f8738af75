/*
 * Turns calendar intents and phone input actions into StateSource wrappers whose block yields a
 * PayHistoryIntent; each when covers its sealed subtypes without an else branch.
 */
package converters2

import app.paymenthistory.PayHistoryIntent
import calendar.CalendarComponent.CalendarIntent
import app.loyalty.phone.PhoneInputView.PhoneInputAction
import state.StateSource

fun CalendarIntent.calendarIntentToState(): StateSource =
    StateSource {
        when (this) {
            is CalendarIntent.RangeChanged -> PayHistoryIntent.LoadRange(startDate, endDate)
            is CalendarIntent.SelectionCleared -> PayHistoryIntent.Dismiss
        }
    }

fun PhoneInputAction.phoneInputActionToState(): StateSource =
    StateSource {
        // A selection passes its selection, start and end through unchanged, while a cancel
        // becomes Retry.
        when (this) {
            is PhoneInputAction.SelectionAction -> PayHistoryIntent.Select(selection, start, end)
            is PhoneInputAction.CancelAction -> PayHistoryIntent.Retry
        }
    }
