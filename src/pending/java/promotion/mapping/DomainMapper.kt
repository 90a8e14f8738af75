package promotion.mapping

import calendar.CalendarComponent.CalendarIntent
import cardlist.ui.CardListComponent.CardListIntent
import state.StateSource
import promotion.Intent2

/**
 * Without an else branch, each new CalendarIntent subtype needs its own mapping here.
 */
internal fun CalendarIntent.toSearchState() = object : StateSource {
  override val state = when (val intent = this@toSearchState) {
    is CalendarIntent.Cancel -> Intent2.Dismiss
    is CalendarIntent.Range -> Intent2.Draw(intent.from, intent.to)
  }
}

/**
 * Pick passes its selection and both values into Select unchanged; Reload becomes Refresh.
 */
internal fun CardListIntent.toListState() = object : StateSource {
  override val state = when (val intent = this@toListState) {
    is CardListIntent.Reload -> Intent2.Refresh
    is CardListIntent.Pick -> Intent2.Select(intent.selection, intent.first, intent.second)
  }
}
