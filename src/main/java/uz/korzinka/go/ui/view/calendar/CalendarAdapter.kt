/*
 * Shows a calendar in a RecyclerView by sending each CalendarEntity to one of three delegates:
 * month headers, day cells and empty filler cells. The constructor attaches a SectionAdapter to
 * the view right away. Each submit call replaces the list with a new WrapperList built in the
 * order the entities arrive. Day cells draw a range from a text background and two half-width
 * backgrounds, chosen by the day's selection and week position. They report clicks through
 * onDayClick behind a throttle that all day cells share.
 */
package uz.korzinka.go.ui.view.calendar

import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.adapter2.SimpleViewHolder
import app.calendar2.CalendarUnit
import app.calendar2.DayState
import app.calendar2.RangePosition
import app.calendar2.WeekPosition
import delegate.DelegateAdapter
import delegate.ViewHolderFactory
import res.DrawableResources
import colors.OtpColors
import items.ItemSlot
import throttle.ClickThrottle
import ui.binding.FrameTextBinding
import ui.binding.FrameThreeViewBinding
import ui.binding.LinearBinding
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

public class CalendarAdapter(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onDayClick: Function2<CalendarEntity.Day, Int, Unit>
) {

    /**
     * The only adapter attached to the RecyclerView; the three delegates below are reached only
     * through the list that submit builds.
     */
    private val adapter = SectionAdapter()
    private val monthAdapter = MonthAdapter(layoutInflater)
    private val dayAdapter = DayAdapter(layoutInflater, onDayClick)
    private val emptyAdapter = EmptyAdapter(layoutInflater)


    init {
        view.adapter = adapter
    }

    /**
     * Each call submits a newly built list rather than merging into the old one. A Month or Day is
     * cast by its type field, which its constructor fixes, so the cast matches for those classes.
     * Empty and any other type get the empty factory with no item data.
     */
    fun submit(data: List<CalendarEntity>) {
        adapter.submitList(WrapperList<ItemSlot>().apply {
            for (entity in data) {
                when (entity.type) {
                    CalendarUnit.MONTH -> {
                        this.appendItem(entity as CalendarEntity.Month, monthAdapter)
                    }

                    CalendarUnit.DAY -> {
                        this.appendItem(entity as CalendarEntity.Day, dayAdapter)
                    }

                    else -> {
                        this.appendFactory(emptyAdapter)
                    }
                }
            }
        })
    }


    private class DayAdapter(
        private val layoutInflater: LayoutInflater,
        private val onDayClick: Function2<CalendarEntity.Day, Int, Unit>
    ) :
        DelegateAdapter<CalendarEntity.Day, DayAdapter.DayViewHolder>() {

        /**
         * Day cell made of a text view over a left half and a right half. Each of the four
         * RangePosition branches in bindDay sets the text background and both halves, so a
         * recycled holder keeps nothing from the previous day.
         */
        inner class DayViewHolder(private val binding: FrameThreeViewBinding) :
            BindableViewHolder<CalendarEntity.Day>(binding.root) {
            private val name by lazy { binding.textView }
            private val halfLeftBg by lazy { binding.firstViewId }
            private val halfRightBg by lazy { binding.secondViewId }
            /**
             * Surface colour, used for the outer sides of range ends and for days outside any
             * selection.
             */
            private fun applySelectedBg(view: View) {
                view.setBackgroundColor(ContextCompat.getColor(view.context, OtpColors.surface))
            }
            private fun clearBg(view: View) {
                view.background = null
            }

            /**
             * Selection is checked before state, so a disabled START or END day still gets the
             * surface colour.
             */
            private fun textColorFor(data: CalendarEntity.Day) = when {
                data.selection == RangePosition.START || data.selection == RangePosition.END ->
                    ContextCompat.getColor(itemView.context, OtpColors.surface)
                data.state == DayState.DISABLED ->
                    ContextCompat.getColor(itemView.context, OtpColors.textDisabled)
                else ->
                    ContextCompat.getColor(itemView.context, OtpColors.textPrimary)
            }
            /**
             * Range fill colour; WeekView uses the same colour for its background.
             */
            private fun applyDefaultBg(view: View) {
                view.setBackgroundColor(ContextCompat.getColor(view.context, OtpColors.rangeBackground))
            }
            /**
             * Sets the rangeEdge drawable, used on days between the ends that sit at a week
             * boundary.
             */
            private fun applyStartShape(view: View) {
                view.background = ContextCompat.getDrawable(view.context, DrawableResources.rangeEdge)
            }
            /**
             * Sets the selectedDay drawable, used on the text of both START and END days.
             */
            private fun applyEndShape(view: View) {
                view.background = ContextCompat.getDrawable(view.context, DrawableResources.selectedDay)
            }


            override fun bind(data: CalendarEntity.Day) {
                bindDay(data)
            }

            fun bindDay(data: CalendarEntity.Day) {
                name.text = data.label

                name.setTextColor(textColorFor(data))
                when (data.selection) {
                    // Example: a mid-week START day with isRange true gets the selectedDay shape,
                    // a surface left half and a range-coloured right half, so the fill runs on
                    // toward the following cells. With isRange false, both halves stay surface
                    // colour.
                    RangePosition.START -> {
                        applyEndShape(name)
                        if (
                            data.weekState != WeekPosition.SINGLE_ON_WEEK &&
                            !data.isSingleWeek
                        ) {
                            applySelectedBg(halfLeftBg)
                            if (data.isRange) {
                                applyDefaultBg(halfRightBg)
                            } else {
                                applySelectedBg(halfRightBg)
                            }
                        } else {
                            // A start alone in its week has no neighbour to join, so both halves
                            // stay surface colour.
                            applySelectedBg(halfLeftBg)
                            applySelectedBg(halfRightBg)
                        }
                    }

                    // Mirrors START: the range-coloured half is on the left, toward the earlier
                    // cells.
                    RangePosition.END -> {
                        applyEndShape(name)
                        if (
                            data.weekState != WeekPosition.SINGLE_ON_WEEK &&
                            !data.isSingleWeek
                        ) {
                            applySelectedBg(halfRightBg)
                            if (data.isRange) {
                                applyDefaultBg(halfLeftBg)
                            } else {
                                applySelectedBg(halfLeftBg)
                            }
                        } else {
                            applySelectedBg(halfLeftBg)
                            applySelectedBg(halfRightBg)
                        }
                    }

                    RangePosition.BETWEEN -> {
                        // Clearing first removes a shape left from an earlier bind when the week
                        // position is MIDDLE or another unlisted value.
                        clearBg(name)

                        when (data.weekState) {
                            // At a week's start the fill runs only to the right; END_WEEK below is
                            // the reverse.
                            WeekPosition.START_WEEK -> {
                                applyStartShape(name)
                                applySelectedBg(halfLeftBg)
                                applyDefaultBg(halfRightBg)
                            }

                            WeekPosition.END_WEEK -> {
                                applyStartShape(name)
                                applyDefaultBg(halfLeftBg)
                                applySelectedBg(halfRightBg)
                            }

                            WeekPosition.SINGLE_ON_WEEK -> {
                                applyStartShape(name)
                                applySelectedBg(halfLeftBg)
                                applySelectedBg(halfRightBg)
                            }

                            else -> {
                                // Mid-week days fill both halves for an unbroken strip.
                                applyDefaultBg(halfRightBg)
                                applyDefaultBg(halfLeftBg)
                            }
                        }
                    }

                    RangePosition.NONE -> {
                        clearBg(name)
                        applySelectedBg(halfLeftBg)
                        applySelectedBg(halfRightBg)
                    }
                    else -> {

                    }
                }

                // Disabled days get no listener. Clearing it matters because a recycled holder
                // would otherwise keep its last listener and the day that listener captured.
                if (data.state != DayState.DISABLED) {
                    itemView.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View) {
                            // Ignore clicks that come within 500 ms of the previous one
                            val now = SystemClock.elapsedRealtime()
                            // ClickThrottle holds one timestamp for all day cells, so a click on
                            // any cell blocks the others too. Example: with the last click at
                            // 10000, a click at 10400 gives delta 400 and is dropped, while one at
                            // 10501 gives 501 and goes through. A negative delta is not dropped.
                            val delta = now - ClickThrottle.lastClickTime()
                            if (0L <= delta && delta < 501) {
                                return
                            }
                            ClickThrottle.updateLastClickTime(now)
                            // data is the day captured at bind time, while adapterPosition is read
                            // at click time.
                            onDayClick(data, adapterPosition)
                        }
                    })
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }

        /**
         * Days with the same label map to equal values.
         */
        override fun map(data: CalendarEntity.Day): Any {
            return data.label
        }

        override fun createViewHolder(parent: ViewGroup): DayViewHolder {
            val binding = FrameThreeViewBinding.inflate(layoutInflater, parent, false)
            return DayViewHolder(binding)
        }
    }


    /**
     * Factory for filler cells; its holder has no bind step, so the cell only takes up its slot.
     */
    private class EmptyAdapter(private val layoutInflater: LayoutInflater) : ViewHolderFactory() {
        inner class EmptyViewHolder(binding: LinearBinding) : SimpleViewHolder(binding.root)

        override fun createViewHolder(group: ViewGroup?): EmptyViewHolder {
            val binding = LinearBinding.inflate(layoutInflater, group, false)
            return EmptyViewHolder(binding)
        }
    }

    private class MonthAdapter(private val layoutInflater: LayoutInflater) :
        DelegateAdapter<CalendarEntity.Month, MonthAdapter.MonthViewHolder>() {
        inner class MonthViewHolder(private val binding: FrameTextBinding) :
            BindableViewHolder<CalendarEntity.Month>(binding.root) {
            override fun bind(data: CalendarEntity.Month) {
                bindMonth(data)
            }

            fun bindMonth(data: CalendarEntity.Month) {
                binding.textView.text = data.label
            }
        }

        override fun map(data: CalendarEntity.Month): Any {
            return data.label
        }

        override fun createViewHolder(parent: ViewGroup): MonthViewHolder {
            val binding = FrameTextBinding.inflate(layoutInflater, parent, false)
            return MonthViewHolder(binding)
        }

    }


}
