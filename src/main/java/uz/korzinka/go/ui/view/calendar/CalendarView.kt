/*
 * Wraps the picker from CalendarPickerBinding in a FrameLayout. The picker is inflated and
 * attached to this view at construction. Calls are forwarded to it, with epoch-millisecond Longs
 * turned into Dates.
 */
package uz.korzinka.go.ui.view.calendar

import ui.binding.CalendarPickerBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.Date

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CalendarPickerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    public fun selectDate(date: Long) {
        binding.picker.selectDate(Date(date))
    }

    /**
     * Does nothing unless both ends are given; a single null end leaves the picker unchanged.
     */
    public fun selectRange(start: Long?, end: Long?) {
        if (start != null && end != null) {
            binding.picker.selectRange(Date(start), Date(end))
        }
    }

    /**
     * Follows the same null rule as selectRange.
     */
    public fun highlightRange(start: Long?, end: Long?) {
        if (start != null && end != null) {
            binding.picker.highlightRange(Date(start), Date(end))
        }
    }

    /**
     * Read from the picker on every access, not stored here.
     */
    public val selectedDate
        get() = binding.picker.selectedDate

    public fun setOnRangeSelectedListener(callback: Function2<Date, Date, Unit?>) {
        binding.picker.setOnRangeSelectedListener(callback)
    }

    public fun setOnStartSelectedListener(callback: Function1<Date, Unit?>) {
        binding.picker.setOnStartSelectedListener(callback)
    }
}
