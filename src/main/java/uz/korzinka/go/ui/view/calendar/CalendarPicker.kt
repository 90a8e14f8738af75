package uz.korzinka.go.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.DayState
import app.calendar2.RangePosition
import app.calendar2.WeekPosition
import strings.MonthNames
import java.util.Calendar
import java.util.Date

/**
 * The calendar's grid: a month header and the month's days in seven columns (Monday first), for
 * each month between the constraints that [selectRange] sets (without them, the [MONTHS_BACK]
 * months before the current one up to it); days outside the constraints (or after today) are
 * disabled. [highlightRange] shows a selection. A first tap selects a start day; a tap on the same
 * or a later day closes the range, a tap on an earlier day starts over from it, and a tap after a
 * closed range starts a new one.
 */
class CalendarPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var start: Date? = null
    private var end: Date? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var onRangeSelected: ((Date, Date) -> Unit?)? = null
    private var onStartSelected: ((Date) -> Unit?)? = null
    private var entities: List<CalendarEntity> = emptyList()
    private val calendarAdapter = CalendarAdapter(LayoutInflater.from(context), this) { day, _ -> onDayClick(day.date) }

    /** The first day of the selection, or null before one is chosen. */
    val selectedDate: Date?
        get() = start

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = entities.getOrNull(position)?.span ?: 1
            }
        }
        render()
        scrollToPosition(entities.size - 1)
    }

    /** Selects [date] when nothing is selected yet, and scrolls to it. */
    fun selectDate(date: Date) {
        val day = dayStart(date)
        if (start == null) start = day
        render()
        val position = entities.indexOfFirst { it is CalendarEntity.Day && it.date == day }
        if (position >= 0) scrollToPosition(position)
    }

    /** The first and last day that can be selected; the months between them are shown. */
    fun selectRange(start: Date, end: Date) {
        minDate = dayStart(start)
        maxDate = dayStart(end)
        render()
    }

    /** Shows [start] to [end] as the selection, without telling the listeners. */
    fun highlightRange(start: Date, end: Date) {
        this.start = dayStart(start)
        this.end = dayStart(end)
        render()
    }

    fun setOnRangeSelectedListener(callback: (Date, Date) -> Unit?) {
        onRangeSelected = callback
    }

    fun setOnStartSelectedListener(callback: (Date) -> Unit?) {
        onStartSelected = callback
    }

    private fun onDayClick(date: Date) {
        val first = start
        if (first == null || end != null || date.before(first)) {
            start = date
            end = null
            onStartSelected?.invoke(date)
        } else {
            end = date
            onRangeSelected?.invoke(first, date)
        }
        render()
    }

    private fun render() {
        val today = dayStart(Date()).time
        val first = minDate
        val last = maxDate ?: Date(today)
        val rangeStart = start
        val rangeEnd = end
        val isRange = rangeStart != null && rangeEnd != null && rangeStart != rangeEnd
        val monthNames = resources.getStringArray(MonthNames.MONTHS)
        val calendar = Calendar.getInstance().apply {
            time = first ?: last
            set(Calendar.DAY_OF_MONTH, 1)
            if (first == null) add(Calendar.MONTH, -MONTHS_BACK)
        }
        val lastMonth = Calendar.getInstance().apply { time = last }
        val months = (lastMonth[Calendar.YEAR] - calendar[Calendar.YEAR]) * 12 +
            lastMonth[Calendar.MONTH] - calendar[Calendar.MONTH] + 1
        val list = mutableListOf<CalendarEntity>()
        repeat(months.coerceAtLeast(1)) {
            list += CalendarEntity.Month("${monthNames[calendar[Calendar.MONTH]]} ${calendar[Calendar.YEAR]}")
            val offset = (calendar[Calendar.DAY_OF_WEEK] - Calendar.MONDAY + 7) % 7
            repeat(offset) { list += CalendarEntity.Empty }
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (day in 1..days) {
                calendar[Calendar.DAY_OF_MONTH] = day
                val date = calendar.time
                val column = (offset + day - 1) % 7
                val rowStart = column == 0 || day == 1
                val rowEnd = column == 6 || day == days
                list += CalendarEntity.Day(
                    label = day.toString(),
                    date = date,
                    selection = when {
                        rangeStart == null -> RangePosition.NONE
                        date == rangeStart -> RangePosition.START
                        date == rangeEnd -> RangePosition.END
                        rangeEnd != null && date.after(rangeStart) && date.before(rangeEnd) -> RangePosition.BETWEEN
                        else -> RangePosition.NONE
                    },
                    state = if (date.after(last) || (first != null && date.before(first))) DayState.DISABLED else DayState.WEEKDAY,
                    isRange = isRange,
                    weekState = when {
                        rowStart && rowEnd -> WeekPosition.SINGLE_ON_WEEK
                        rowStart -> WeekPosition.START_WEEK
                        rowEnd -> WeekPosition.END_WEEK
                        else -> WeekPosition.MIDDLE
                    }
                )
            }
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar.add(Calendar.MONTH, 1)
        }
        entities = list
        calendarAdapter.submit(list)
    }

    private fun dayStart(date: Date): Date = Calendar.getInstance().run {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }

    private companion object {
        const val MONTHS_BACK = 12
    }
}
