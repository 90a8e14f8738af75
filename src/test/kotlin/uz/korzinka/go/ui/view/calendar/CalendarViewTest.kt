/*
 * Drives CalendarView through its inner CalendarPicker, whose SectionAdapter wraps each
 * CalendarEntity in a KeyedItem. The first test taps days of the previous month and reads the
 * start and range listeners. It then reads the re-rendered selection states back from the adapter.
 * The second test bounds the shown days with selectRange and marks part of them with
 * highlightRange. It then checks the resulting day states and selectedDate.
 */
package uz.korzinka.go.ui.view.calendar

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.ComponentActivity
import app.adapter.SectionAdapter
import items.KeyedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resourceids.ViewIds
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarViewTest {

    @Test
    fun aStartTapAndALaterTapSelectARangeOfThePickersDays() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CalendarView(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(view)
        val picker = view.findViewById<CalendarPicker>(ViewIds.picker)
        val adapter = picker.adapter as SectionAdapter
        // Items that are not KeyedItem become null, which keeps list indices equal to adapter
        // positions.
        val entities = (0 until adapter.itemCount).map { (adapter.getItem(it) as? KeyedItem)?.item }
        // The month before the current one: its header is the second to last.
        val months = entities.indices.filter { entities[it] is CalendarEntity.Month }
        val from = months[months.size - 2]
        // Searches only between the previous month's header and the current month's, so a label
        // finds that month's day.
        fun dayAt(label: String) = (from until months.last()).first { (entities[it] as? CalendarEntity.Day)?.label == label }

        var started: Date? = null
        var range: Pair<Date?, Date?>? = null
        view.setOnStartSelectedListener { started = it }
        view.setOnRangeSelectedListener { a, b -> range = a to b }
        // Clicks are throttled from a shared last-click time; resetting it and idling a second
        // before every tap keeps each tap counted.
        ClickThrottle.lastClickTime = 0L
        fun tap(position: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Scrolling, then a forced 1400 by 2400 px measure and layout, makes the holder for
            // that position exist before it is clicked.
            picker.scrollToPosition(position)
            picker.measure(
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY)
            )
            picker.layout(0, 0, 1400, 2400)
            picker.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        val first = entities[dayAt("1")] as CalendarEntity.Day
        val fifth = entities[dayAt("5")] as CalendarEntity.Day
        // The first tap on 5 starts a selection, which the tap on 1 then replaces.
        tap(dayAt("5"))
        tap(dayAt("1"))
        // An earlier day starts over from it.
        assertEquals(first.date, started)
        assertEquals(first.date, view.selectedDate)
        // A day later than the start closes the range from 1 to 5 and fires the range listener
        // with both dates.
        tap(dayAt("5"))
        assertEquals(first.date to fifth.date, range)

        // Read back from the adapter, the items show the new states: 3 lies between the ends and 5
        // is the end.
        val third = (adapter.getItem(dayAt("3")) as KeyedItem).item as CalendarEntity.Day
        assertEquals(app.calendar2.RangePosition.BETWEEN, third.selection)
        assertEquals(app.calendar2.RangePosition.END, ((adapter.getItem(dayAt("5")) as KeyedItem).item as CalendarEntity.Day).selection)
    }

    @Test
    fun constraintsBoundTheShownDaysAndAHighlightShowsTheSelection() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CalendarView(ContextThemeWrapper(activity, R.style.AppTheme))
        // Set to midnight a month back, so each day() value is the start of that day in the
        // previous month.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        fun day(number: Int) = calendar.apply { set(Calendar.DAY_OF_MONTH, number) }.timeInMillis
        // Bounds the calendar to days 1 to 20, which leaves a single month header and makes day 21
        // disabled.
        view.selectRange(day(1), day(20))
        // Marks days 3 to 6 as the selection, with 3 as both the start and selectedDate.
        view.highlightRange(day(3), day(6))

        val adapter = view.findViewById<CalendarPicker>(ViewIds.picker).adapter as SectionAdapter
        val entities = (0 until adapter.itemCount).map { (adapter.getItem(it) as? KeyedItem)?.item }
        assertEquals(1, entities.count { it is CalendarEntity.Month })
        val days = entities.filterIsInstance<CalendarEntity.Day>().associateBy { it.label }
        assertEquals(app.calendar2.DayState.WEEKDAY, days.getValue("20").state)
        assertEquals(app.calendar2.DayState.DISABLED, days.getValue("21").state)
        assertEquals(app.calendar2.RangePosition.START, days.getValue("3").selection)
        assertEquals(app.calendar2.RangePosition.BETWEEN, days.getValue("4").selection)
        assertEquals(app.calendar2.RangePosition.END, days.getValue("6").selection)
        assertEquals(Date(day(3)), view.selectedDate)
    }
}
