package converters2

import app.paymenthistory.PayHistoryIntent
import calendar.CalendarIntent
import app.loyalty.phone.PhoneInputAction
import state.StateSource

fun CalendarIntent.calendarIntentToState(): StateSource =
    StateSource {
        when (this) {
            is CalendarIntent.Range -> PayHistoryIntent.LoadRange(start, end)
            is CalendarIntent.Dismissed -> PayHistoryIntent.Dismiss
        }
    }

fun PhoneInputAction.phoneInputActionToState(): StateSource =
    StateSource {
        when (this) {
            is PhoneInputAction.SelectionAction -> PayHistoryIntent.Select(selection, start, end)
            is PhoneInputAction.CancelAction -> PayHistoryIntent.Retry
        }
    }
