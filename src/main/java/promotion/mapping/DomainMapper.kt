/*
 * Wraps calendar and card-selection intents in anonymous StateSource objects whose state is a
 * promotion Intent. Each state is picked once, when the object is created, by matching the
 * source's subtype.
 */
package promotion.mapping

import calendar.CalendarComponent.CalendarIntent
import cardlist.ui.PromotionDetailsRib.CardSelection
import state.StateSource
import promotion.Intent

/**
 * SelectionCleared becomes Dismiss, and RangeChanged passes its start and end dates to Draw in
 * that order.
 */
internal fun CalendarIntent.toSearchState() = object : StateSource {
  override val state = when (val intent = this@toSearchState) {
    is CalendarIntent.SelectionCleared -> Intent.Dismiss
    is CalendarIntent.RangeChanged -> Intent.Draw(intent.startDate, intent.endDate)
  }
}

/**
 * CardChanged passes its selection and both values into Select unchanged; NoChange becomes Refresh.
 */
internal fun CardSelection.toListState() = object : StateSource {
  override val state = when (val intent = this@toListState) {
    is CardSelection.NoChange -> Intent.Refresh
    is CardSelection.CardChanged -> Intent.Select(intent.selection, intent.previousValue, intent.newValue)
  }
}
