/*
 * Builds the menu-more store from DefaultStoreFactory with MenuMoreBootstrapper, MenuMoreActor and
 * MenuMoreReducer. The bootstrapper gets a fixed phone number, and the actor gets a launcher that
 * records each launch and resources that return one fixed string. The tests check that init puts
 * the formatted number in the state. They also check which intents become labels and which go to
 * the launcher instead.
 */
package menumore

import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import support.PhoneNumberSourceSupport

@RunWith(RobolectricTestRunner::class)
class MenuMoreActorTest {

    private val launched = mutableListOf<ActivityType>()
    private val launcher = object : ActivityLauncher {
        override fun showAlert(args: AlertDialogArgs) {}
        override fun launchForResult(activityType: ActivityType, hostId: String, requestCode: Int) {}
        // Only launch records anything; the failure callback is never called, and the other
        // launcher methods do nothing.
        override fun launch(activityType: ActivityType, failure: () -> Unit) { launched += activityType }
        override fun resolve(p0: String?): kotlinx.coroutines.flow.Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
    }
    private val resources = object : ResourceManager {
        // Every string resource returns this text, so the error message the actor launches can be
        // compared with it directly.
        override fun getString(resId: Int) = "Something went wrong"
        override fun getFormattedString(resId: Int, vararg formatArgs: Any) = ""
        override fun getStringArray(resId: Int) = emptyArray<String>()
        override fun getColor(resId: Int) = 0
    }

    private fun store() = DefaultStoreFactory().create(
        name = "menu_more_test",
        initialState = MenuMoreState(feedbackBadgeVisible = true, velveVelBadgeVisible = false),
        bootstrapper = MenuMoreBootstrapper(object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }),
        executorFactory = { MenuMoreActor(launcher, resources) },
        reducer = MenuMoreReducer(),
    )

    @Test
    fun theBootstrapperPutsTheFormattedPhoneNumberIntoTheState() {
        val store = store()
        store.init()
        // The number reaches the state only after the main looper has run, so the state is read
        // after idling it.
        ShadowLooper.idleMainLooper()

        // 998901234567 becomes "+998 90 123 45 67": the country code, then groups of 2, 3, 2 and 2
        // digits.
        assertEquals(MenuMoreState(true, false, "+998 90 123 45 67"), store.state)
    }

    @Test
    fun menuItemsBecomeLabelsExceptThoseThatOpenAnActivity() {
        val store = store()
        val labels = mutableListOf<FeedbackDetailsHost>()
        // The label observer is attached before init so that no label is missed.
        store.labels(observer(onNext = { labels += it }))
        store.init()

        store.accept(StoresIntent.OpenFeedback)
        store.accept(StoresIntent.Close)
        store.accept(StoresIntent.OpenSettings)
        store.accept(StoresIntent.ShowError)

        // Only OpenFeedback and Close become labels; OpenSettings and ShowError go to the launcher
        // and add no label.
        assertEquals(listOf(FeedbackDetailsHost.Feedback, FeedbackDetailsHost.Close), labels)
        assertEquals(ActivityType.SettingsType, launched[0])
        // ShowError launches a MessageType whose message is the resource string.
        assertEquals("Something went wrong", (launched[1] as ActivityType.MessageType).message)
        // Exactly two launches, so neither label intent launched anything.
        assertTrue(launched.size == 2)
    }
}
