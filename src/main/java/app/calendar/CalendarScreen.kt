/*
 * Builds the calendar screen for a CalendarComponent and wires it both ways. Calendar selections,
 * the reset icon and the submit button call into the component, and a diff renderer writes the
 * component's selectedDates back into the two date inputs. The calendar widget is set up once from
 * the state value at creation time, and later state changes reach only the text inputs and focus.
 * Both click handlers use the throttle timestamp that other screens importing it also update.
 */
package app.calendar

import android.os.SystemClock
import android.view.View
import throttle.lastClickTime
import app.quadatra.SoldaTroState
import app.ui.calendar.CalendarBinding
import calendar.CalendarComponent
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter

fun ViewContext.create(rib: CalendarComponent): View {
    val binding = CalendarBinding.inflate(layoutInflater, parent, false)

    val renderer: ViewRenderer<SoldaTroState> = bindRenderer(binding)

    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.calendarView.apply {
        // A single tapped day is reported as a pair with a null end, so the component sees an open
        // range until a second date is picked.
        setOnStartSelectedListener { startDate ->
            rib.onDatesSelected(
                startDate!!.time to null
            )
        }

        setOnRangeSelectedListener { startDate, endDate ->
            rib.onDatesSelected(
                startDate!!.time to endDate!!.time
            )
        }

        // This is read once, so the constraints and highlight reflect the state at creation, and
        // the renderer below never updates the calendar widget.
        val selectedDates = rib.state.value.selectedDates
        selectRange(
            selectedDates.startConstraint,
            selectedDates.endConstraint
        )

        highlightRange(
            selectedDates.selection.first,
            selectedDates.selection.second
        )

        selectDate(selectedDates.selection.first)
    }

    binding.iconImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms of the previous one
        if (elapsedRealtime - lastClickTime !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onReset()
        }
    }

    binding.submitButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime !in 0L..500L) {
            lastClickTime = elapsedRealtime
            rib.onConfirm()
        }
    }

    rib.state.subscribe(lifecycle, observer = renderer::render)

    return binding.root
}

private fun bindRenderer(binding: CalendarBinding): ViewRenderer<SoldaTroState> =
    diff<SoldaTroState> {
        // set runs only when selectedDates differs from the value last rendered. Equal selection
        // ends, as after a single tap, move focus to the start field, and different ends move it
        // to the end field.
        diff(
            get = { it.selectedDates },
            set = { selectedDates ->
                binding.startDateInput.setText(selectedDates.formatSelection().first)
                binding.endDateInput.setText(selectedDates.formatSelection().second)

                if (selectedDates.selection.first != selectedDates.selection.second) {
                    binding.endDateLayout.requestFocus()
                } else {
                    binding.startDateLayout.requestFocus()
                }
            }
        )
    }
