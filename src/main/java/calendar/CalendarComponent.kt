package calendar

import app.cache.Connectable
import app.quadatra.SoldaTroState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The history calendar: a date range picked between the payload's bounds. What the user settles
 * on goes out as a [CalendarIntent].
 */
interface CalendarComponent : LifecycleComponent, Connectable {

    val state: Value<SoldaTroState>

    /** A single tap gives no end day yet. */
    fun onDatesSelected(selectedDates: Pair<Long, Long?>)

    fun onReset()

    fun onConfirm()

    sealed interface CalendarIntent : StateHolder {
        object SelectionCleared : CalendarIntent

        class RangeChanged(val startDate: Long, val endDate: Long) : CalendarIntent
    }
}
