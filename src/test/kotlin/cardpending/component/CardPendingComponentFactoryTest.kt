/*
 * Builds the loyalty card error sheet with CardPendingComponentFactory on fakes that record
 * launched activities and tracked events and keep the card-enabled flag in a field. It checks
 * whether the retry choice shows in the sheet's state and in its inflated view, taps view buttons,
 * and reads the first output from the connector. Retry turns the card off and hands
 * RetryRequested. Close hands Dismissed. Support launches MapType and, when that launch fails,
 * ends with a WebUrlType launch.
 */
package cardpending.component

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.analytics.loyalty.LoyaltyCardErrorModalShownEvent
import app.cache.Connectable
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.loyalty.error.LoyaltyErrorDependencies
import app.loyalty.errorsheet.ErrorSheetState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.activity.ComponentActivity
import app.support.errorview.inflateErrorView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.CardPreference

/** The home overlay's loyalty card error sheet, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class CardPendingComponentFactoryTest {

    /**
     * Every activity type passed to launch, in call order.
     */
    private val launched = mutableListOf<ActivityType>()
    private val tracked = mutableListOf<EventParams>()
    /**
     * Read and written by the cardPreference fake; starts enabled, so a false value proves retry
     * turned the card off.
     */
    private var cardEnabled = true
    /**
     * When set, a MapType launch reports failure, which forces the support fallback.
     */
    private var launchFails = false

    private val deps = object : LoyaltyErrorDependencies {
        override val storeFactory = DefaultStoreFactory()
        override val activityLauncher = object : ActivityLauncher {
            override fun resolve(uri: String?): Flow<*>? = null
            override fun showAlert(args: AlertDialogArgs) {}
            override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {}
            // Records every type, then calls failure only for MapType while launchFails is set.
            override fun launch(activityType: ActivityType, failure: () -> Unit) {
                launched += activityType
                if (launchFails && activityType == ActivityType.MapType) failure()
            }
        }
        override val analyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { tracked += event }
        }
        override val cardPreference = object : CardPreference {
            override fun setCardEnabled(enabled: Boolean) { cardEnabled = enabled }
            override fun isCardEnabled() = cardEnabled
        }
    }

    /**
     * The retry argument goes in as isEnabled, and the tests read it back as the sheet's retry
     * visibility.
     */
    private fun build(retry: Boolean): LoyaltyCardCreateErrorComponent {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return CardPendingComponentFactory(deps).build(context, LoyaltyCardCreateErrorInput(isEnabled = retry))
            as LoyaltyCardCreateErrorComponent
    }

    /**
     * Blocks until the connector hands its first output; the cast to Connectable exposes
     * connectorState.
     */
    private fun LoyaltyCardCreateErrorComponent.told(): Any? =
        runBlocking { (this@told as Connectable).connectorState.flow().first() }

    /** The sheet's view, as the home's overlay shows it. */
    private fun LoyaltyCardCreateErrorComponent.view(): View {
        // A real activity gives the views a context, and the AppTheme wrapper lets themed
        // attributes in the layout resolve.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        return DefaultViewContext(parent, LifecycleRegistry().apply { resume() }).inflateErrorView(this)
    }

    private fun tap(view: View, id: Int) {
        // Clears the throttle's last click time and moves the main looper on a second before
        // clicking, so each tap starts with no recent click recorded.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(id).performClick()
    }

    @Test
    fun theSheetIsShownWithItsRetryChoiceAndRetryTurnsTheCardOff() {
        val sheet = build(retry = true)
        // Building the sheet already tracks exactly one LoyaltyCardErrorModalShownEvent.
        assertTrue((sheet.state.state as ErrorSheetState).isRetryVisible())
        assertTrue(tracked.single() is LoyaltyCardErrorModalShownEvent)

        val view = sheet.view()
        assertTrue(view.findViewById<View>(R.id.loyaltyCardErrorSheet_retryButton).isVisible)
        tap(view, R.id.loyaltyCardErrorSheet_retryButton)
        // Retry writes false through cardPreference before the sheet hands its output.
        assertFalse(cardEnabled)
        assertSame(LoyaltyCardCreateErrorComponent.Output.RetryRequested, sheet.told())
    }

    @Test
    fun closingOrAskingSupportDismissesTheSheet() {
        val sheet = build(retry = false)
        assertFalse((sheet.state.state as ErrorSheetState).isRetryVisible())
        val view = sheet.view()
        assertFalse(view.findViewById<View>(R.id.loyaltyCardErrorSheet_retryButton).isVisible)
        tap(view, R.id.loyaltyCardErrorSheet_closeButton)
        assertSame(LoyaltyCardCreateErrorComponent.Output.Dismissed, sheet.told())

        // Set before the second sheet is built, so its support tap meets a failed MapType launch.
        launchFails = true
        // A fresh sheet is used because the first one has already handed Dismissed.
        tap(build(retry = false).view(), R.id.loyaltyCardErrorSheet_supportButton)
        // The support chat opens in its app, else as a web page.
        assertEquals(ActivityType.MapType, launched.first())
        assertTrue(launched.last() is ActivityType.WebUrlType)
    }
}
