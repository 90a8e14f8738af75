/*
 * Binds CalendarAdapter into a seven-column grid RecyclerView hosted by a real activity, submits
 * month, empty and day entities, and checks the bound cells and how they handle clicks. Layout is
 * forced by hand after each submit so that the view holders exist. Before that, the shared
 * ClickThrottle is reset and the clock advanced so that the first click is not dropped. The
 * callback receives the clicked day and its adapter position.
 */
package uz.korzinka.go.ui.view.calendar

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.DayState
import app.calendar2.RangePosition
import colors.OtpColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resourceids.ViewIds
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarAdapterTest {

    /**
     * Setting the RecyclerView as the content view attaches it to a window.
     */
    private fun recycler(): RecyclerView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val view = RecyclerView(context)
        view.layoutManager = GridLayoutManager(context, 7)
        activity.setContentView(view)
        return view
    }

    private fun layOut(view: RecyclerView) {
        // Past the click throttle's window, counted from a last click at 0.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A fixed 1400 by 2000 px measure and layout makes the grid bind the submitted items.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1400, 2000)
    }

    @Test
    fun submittedMonthDaysAndEmptyCellsAreShownAndOnlyEnabledDaysAreClickable() {
        val view = recycler()
        val clicks = mutableListOf<Pair<String, Int>>()
        val adapter = CalendarAdapter(LayoutInflater.from(view.context), view) { day, position ->
            clicks += day.label to position
        }
        val start = CalendarEntity.Day("1", Date(0), selection = RangePosition.START, isRange = true)
        // 86,400,000 ms is one day after Date(0); the DISABLED state is what leaves this cell
        // without a click listener.
        val disabled = CalendarEntity.Day("2", Date(86_400_000), state = DayState.DISABLED)
        // Four items in adapter order: month header at 0, empty cell at 1, day 1 at 2, day 2 at 3.
        adapter.submit(listOf(CalendarEntity.Month("January"), CalendarEntity.Empty, start, disabled))
        layOut(view)

        assertEquals(4, view.adapter!!.itemCount)
        val month = view.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("January", month.findViewById<TextView>(ViewIds.frameTextView).text.toString())
        val startCell = view.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("1", startCell.findViewById<TextView>(ViewIds.textView).text.toString())
        // The start of a range joins the band on its right half.
        val range = ContextCompat.getColor(view.context, OtpColors.rangeBackground)
        assertEquals(range, (startCell.findViewById<View>(ViewIds.secondViewId).background as ColorDrawable).color)

        // Clicks the enabled start day; its adapter position, 2, is what the callback receives.
        startCell.performClick()
        val disabledCell = view.findViewHolderForAdapterPosition(3)!!.itemView
        assertFalse(disabledCell.hasOnClickListeners())
        assertTrue(startCell.hasOnClickListeners())
        assertEquals(listOf("1" to 2), clicks)
    }

    @Test
    fun aSecondClickWithinTheThrottleWindowIsDropped() {
        val view = recycler()
        var clicks = 0
        val adapter = CalendarAdapter(LayoutInflater.from(view.context), view) { _, _ -> clicks++ }
        // Both days are enabled, so only the throttle can stop the second click.
        adapter.submit(listOf(CalendarEntity.Day("5", Date(0)), CalendarEntity.Day("6", Date(86_400_000))))
        layOut(view)

        view.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // No looper time passes between the two clicks, so this one falls inside the window
        // counted from the first.
        view.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, clicks)
    }
}
