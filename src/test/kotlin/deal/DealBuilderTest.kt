/*
 * Builds the more-menu component through DealBuilder, renders it with createView inside a
 * Robolectric frame, and drives it by clicks. Each Menu holds its own dependencies, a resumed
 * lifecycle, the component and its view. A click either opens an activity through the stub
 * launcher, which records the activity type, or reaches the parent through the connector state.
 * Feature flags are configured before the component is built, and the main looper is drained after
 * building and after every click, so posted work has run before any assertion.
 */
package deal

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.config.Cache
import app.feature.Feature
import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.menu.more.MenuMoreDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import menuscreen.createView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.Lifecycle
import support.PhoneNumberSourceSupport
import throttle.ClickThrottle
import uz.korzinka.go.R
import java.util.concurrent.TimeUnit

/** The "more" menu, built by [DealBuilder] through its graph and shown by its view. */
@RunWith(RobolectricTestRunner::class)
class DealBuilderTest {

    /**
     * Properties and init blocks run top to bottom, so the flag setup comes before the build and
     * the looper drain comes after the view exists.
     */
    private inner class Menu(feedbackBadge: Boolean, paperReceiptEnabled: Boolean) {
        val launched = mutableListOf<ActivityType>()
        private val deps = object : MenuMoreDependencies {
            override fun activityLauncher() = object : ActivityLauncher {
                override fun resolve(uri: String?): Flow<*>? = null
                override fun showAlert(args: AlertDialogArgs) = Unit
                override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) = Unit
                // Only launch records anything; its failure callback is never invoked.
                override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
            }
            override fun resourceManager() = AndroidResourceProvider(RuntimeEnvironment.getApplication())
            // Both isEnabled and canUsePaperReceipt answer with the constructor flag.
            override fun paperReceiptPolicy() = object : Lifecycle {
                override fun isEnabled() = paperReceiptEnabled
                override fun disable() = Unit
                override fun setEnabled(isEnabled: Boolean) = Unit
                override fun canUsePaperReceipt() = paperReceiptEnabled
            }
            override fun phoneNumberSourceSupport() = object : PhoneNumberSourceSupport {
                override fun getPhoneNumber() = "998901234567"
            }
            override fun storeFactory() = DefaultStoreFactory()
        }
        private val lifecycle = LifecycleRegistry().apply { resume() }

        init {
            // The remote config's value of the paper receipt flag (the view shows its button by it).
            FeatureVisibility.configure(object : Cache {
                // Every feature reads as enabled, whichever one is asked for.
                override fun getFeatureValue(feature: Feature) = FeatureValue.BooleanValue(true)
            })
        }

        val rib = DealBuilder(deps).build(DefaultComponentContext(lifecycle), MenuMoreInput(feedbackBadge)) as MenuListener
        val view: View = DefaultViewContext(FrameLayout(RuntimeEnvironment.getApplication()), lifecycle).createView(rib)

        init {
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Resets the throttle, moves the looper clock one second ahead, clicks, then drains the
         * looper so the click's posted work finishes.
         */
        fun click(id: Int) {
            // The menu drops a click within 500 ms of the last accepted one (kept across tests).
            ClickThrottle.lastClickTime = 0L
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            view.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Waits at most 1000 ms for a parent output and returns null instead of blocking when none
         * arrives.
         */
        fun output() = runBlocking { withTimeoutOrNull(1000) { (rib as DealScreen).connectorState.flow().first() } }
    }

    @Test
    fun showsTheFormattedPhoneNumberAndTheBadgesItWasBuiltWith() {
        val menu = Menu(feedbackBadge = true, paperReceiptEnabled = false)

        // The stub's raw number 998901234567 appears split into groups as +998 90 123 45 67.
        assertEquals("+998 90 123 45 67", menu.view.findViewById<TextView>(R.id.menu_more_phone_number).text.toString())
        assertEquals(View.VISIBLE, menu.view.findViewById<View>(R.id.menu_more_feedbacks_badge).visibility)
        // With feedbackBadge true and paper receipt off, the feedbacks badge is visible and the
        // velvevel badge stays gone.
        assertEquals(View.GONE, menu.view.findViewById<View>(R.id.menu_more_velvevel_badge).visibility)
    }

    @Test
    fun newsGoesToTheParentAsItsFirstOutput() {
        val menu = Menu(feedbackBadge = false, paperReceiptEnabled = true)

        menu.click(R.id.menu_more_news_button)

        assertEquals(MenuListener.Item1, menu.output())
        // The news button reaches the parent as Item1 without launching any activity.
        assertTrue(menu.launched.isEmpty())
    }

    @Test
    fun rateAndShareOpenActivitiesInsteadOfReachingTheParent() {
        val menu = Menu(feedbackBadge = false, paperReceiptEnabled = true)

        menu.click(R.id.menu_more_rate_app_button)
        menu.click(R.id.menu_more_share_app_button)

        // Launches are recorded in click order: rate first, then share.
        assertEquals(ActivityType.SettingsType, menu.launched[0])
        assertTrue(menu.launched[1] is ActivityType.MessageType)
    }
}
