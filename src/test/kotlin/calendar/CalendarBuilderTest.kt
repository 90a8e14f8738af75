/*
 * Builds the history calendar with CalendarBuilder from an English locale and a
 * CalendarSelectionState whose bounds run from 0 to 4_000_000_000_000 ms. It collects the
 * calendar's outputs and checks three things: the initial selection, the outputs of confirm and
 * reset, and how SelectedDates formats a range.
 */
package calendar

import android.os.Looper
import app.quadatra.SoldaTroState
import app.soldatro.CalendarDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport

/** The history calendar, built by its builder on a CalendarSelectionState payload. */
@RunWith(RobolectricTestRunner::class)
class CalendarBuilderTest {

    private val deps = object : CalendarDeps {
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val storeFactory = DefaultStoreFactory()
    }

    /**
     * The pair is the payload's start and end, either of which may be null. Returns the calendar
     * together with a live list of its outputs.
     */
    private fun build(selection: Pair<Long?, Long?>): Pair<CalendarComponent, MutableList<Any?>> {
        val calendar = CalendarBuilder(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            CalendarSelectionState(selection, 0L, 4_000_000_000_000L),
        ) as CalendarComponent
        val out = mutableListOf<Any?>()
        // Collecting on Main.immediate runs on Robolectric's main looper; outputs land in the list
        // once the looper is idled.
        calendar.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        return calendar to out
    }

    @Test
    fun aSingleDayPickedAndConfirmedGoesOutAsAOneDayRange() {
        // A payload with both ends set becomes the initial selection unchanged.
        val (calendar, out) = build(1_700_000_000_000L to 1_700_500_000_000L)
        assertEquals(1_700_000_000_000L to 1_700_500_000_000L, calendar.state.value.selectedDates.selection)

        // A start with no end, once confirmed, goes out as RangeChanged with start and end both
        // 1_701_000_000_000. Reset afterwards gives SelectionCleared as the second output.
        calendar.onDatesSelected(1_701_000_000_000L to null)
        calendar.onConfirm()
        calendar.onReset()
        shadowOf(Looper.getMainLooper()).idle()

        val range = out[0] as CalendarComponent.CalendarIntent.RangeChanged
        assertEquals(1_701_000_000_000L, range.startDate)
        assertEquals(1_701_000_000_000L, range.endDate)
        assertEquals(CalendarComponent.CalendarIntent.SelectionCleared, out[1])
    }

    @Test
    fun withoutAFullPayloadSelectionTheMonthSoFarIsSelected() {
        // Taken before building, so an end chosen at build time from the current time is at least
        // this value.
        val before = System.currentTimeMillis()
        // The payload's end is null, so the calendar builds its own selection instead of using
        // this one.
        val (calendar, _) = build(1_700_000_000_000L to null)

        val (start, end) = calendar.state.value.selectedDates.selection
        // Midnight on the first day of the current month, in the default time zone.
        val first = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        assertEquals(first.timeInMillis, start)
        assertTrue(end >= before)
    }

    @Test
    fun theYearIsShownOnlyWhenTheRangeSpansTwoYears() {
        // Formats a start/end pair through SelectedDates with the English locale.
        fun format(start: Long, end: Long) =
            SoldaTroState.SelectedDates(start to end, Locale.ENGLISH, 0L, 0L).formatSelection()
        // Noon on each day keeps every timestamp well inside its calendar day.
        val march1 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 1, 12, 0) }.timeInMillis
        val march5 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 12, 0) }.timeInMillis
        val nextJan = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 2, 12, 0) }.timeInMillis

        // Both dates in 2026 drop the year; a range from 2026 into 2027 gives the year on both
        // ends.
        assertEquals("1 March" to "5 March", format(march1, march5))
        assertEquals("1 March 2026" to "2 January 2027", format(march1, nextJan))
    }
}
