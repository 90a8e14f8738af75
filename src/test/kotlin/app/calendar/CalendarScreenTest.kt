/*
 * Builds the calendar component with an English locale, binds its view inside a themed activity
 * and collects the component's connector output. The test selects a range, checks the two date
 * fields against the state's own formatting, then taps submit twice and the clear icon. It expects
 * one range and one clear to come out, with the second submit dropped by the app-wide click
 * throttle.
 */
package app.calendar

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.soldatro.CalendarDeps
import app.ui.calendar.CalendarBinding
import calendar.CalendarBuilder
import calendar.CalendarComponent
import calendar.CalendarSelectionState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LanguageSourceSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.time.Duration
import java.util.Locale

/** The loyalty history's calendar screen: its view over the calendar its builder made. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {

    /**
     * The English locale fixes the language the date fields are formatted in.
     */
    private val deps = object : CalendarDeps {
        override val languageSourceSupport = object : LanguageSourceSupport {
            override fun getLocale(): Locale = Locale.ENGLISH
        }
        override val storeFactory = DefaultStoreFactory()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theFieldsFollowTheSelectionAndTheButtonsSendItOrClearIt() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val calendar = CalendarBuilder(deps).build(
            DefaultComponentContext(lifecycle),
            CalendarSelectionState(1_700_000_000_000L to 1_700_500_000_000L, 0L, 4_000_000_000_000L),
        ) as CalendarComponent
        val out = mutableListOf<Any?>()
        // Main.immediate records each output as soon as it is emitted, in order.
        calendar.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme wrapper lets the calendar layout resolve its theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val binding = CalendarBinding.bind(DefaultViewContext(parent, lifecycle).create(calendar))
        idle()

        calendar.onDatesSelected(1_701_000_000_000L to 1_701_500_000_000L)
        idle()
        // The expected texts come from the same formatting the fields use, so the test does not
        // hard-code any date strings.
        val (first, second) = calendar.state.value.selectedDates.formatSelection()
        assertEquals(first, binding.startDateInput.text.toString())
        assertEquals(second, binding.endDateInput.text.toString())

        // The last accepted click is one app-wide time: clicks of earlier tests are forgotten. A
        // second tap within 500 ms of the first is dropped.
        ClickThrottle.lastClickTime = 0L
        binding.submitButton.performClick()
        binding.submitButton.performClick()
        idle()
        binding.iconImage.performClick()
        idle()

        // The first submit gives RangeChanged, the throttled second submit gives nothing, and the
        // icon gives SelectionCleared.
        assertEquals(2, out.size)
        val range = out[0] as CalendarComponent.CalendarIntent.RangeChanged
        assertEquals(1_701_000_000_000L to 1_701_500_000_000L, range.startDate to range.endDate)
        assertEquals(CalendarComponent.CalendarIntent.SelectionCleared, out[1])
    }
}
