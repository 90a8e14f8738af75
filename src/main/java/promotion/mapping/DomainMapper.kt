package promotion.mapping

import calendar.CalendarComponent.CalendarIntent
import cardlist.ui.PromotionDetailsRib.CardSelection as CardListIntent
import state.StateSource
import promotion.Intent as Intent2

/**
 * Without an else branch, each new CalendarIntent subtype needs its own mapping here.
 */
internal fun CalendarIntent.toSearchState() = object : StateSource {
  override val state = when (val intent = this@toSearchState) {
    is CalendarIntent.SelectionCleared -> Intent2.Dismiss
    is CalendarIntent.RangeChanged -> Intent2.Draw(intent.startDate, intent.endDate)
  }
}

/**
 * CardChanged passes its selection and both values into Select unchanged; NoChange becomes Refresh.
 */
internal fun CardListIntent.toListState() = object : StateSource {
  override val state = when (val intent = this@toListState) {
    is CardListIntent.NoChange -> Intent2.Refresh
    is CardListIntent.CardChanged -> Intent2.Select(intent.selection, intent.previousValue, intent.newValue)
  }
}
