/*
 * Builds the feedback list screen through FeedbackDetailBuilder over a Retrofit client for a
 * signed-in StandIn. It renders the screen with StackViewFactory inside an activity's themed
 * FrameLayout, and re-lays out the view until the server's threads show as rows. It then taps a
 * row and waits for the thread's page text. The server is created per test instance and stopped
 * after each test.
 */
package app.stack.view2

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import api.FeedbackRestClient
import api.StandIn
import app.feedback.detail.FeedbackDetail
import app.feedback.detail.FeedbackDetailBuilder
import app.feedback.detail.FeedbackListInput
import app.launch.ActivityLauncher
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import feature.list.FeedbackListDeps
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.PhoneNumberSourceSupport
import testsupport.awaitMain
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The feedback screen's view over the screen its builder makes: the user's threads from the backend stand-in, and a tapped one opens its page. */
@RunWith(RobolectricTestRunner::class)
class StackViewFactoryTest {

    /**
     * Signed in as this number, so the feedback threads come back for that user.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }

    /**
     * A proxy whose every method returns null. The test relies on the screen not needing these two
     * dependencies before the asserted text appears.
     */
    private fun <T> stub(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private val deps = object : FeedbackListDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val feedbackRestClient: FeedbackRestClient = standIn.retrofit.create(FeedbackRestClient::class.java)
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) {}
        }
        override val activityLauncher = stub(ActivityLauncher::class.java)
        override val phoneNumberSourceSupport = stub(PhoneNumberSourceSupport::class.java)
        override val feedbackListInput = FeedbackListInput()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Text from every TextView under this view, depth-first.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The first RecyclerView found depth-first, or null when there is none.
     */
    private fun View.recycler(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).recycler() }
        else -> null
    }

    /**
     * Each poll measures and lays out the parent at an exact 1080×4000, so the RecyclerView binds
     * rows for data that has just arrived.
     */
    private fun settle(parent: View, done: () -> Boolean) = awaitMain("not shown") {
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1080, 4000)
        done()
    }

    @Test
    fun theThreadsFromTheServerAreListedAndATappedOneOpensItsPage() {
        val lifecycle = LifecycleRegistry().apply { resume() }
        val screen = FeedbackDetailBuilder(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as FeedbackDetail
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        // Attaches the parent to the activity's window before the screen's view is added.
        activity.setContentView(parent)
        parent.addView(StackViewFactory.createView(DefaultViewContext(parent, lifecycle), screen))

        val recycler = parent.recycler()!!
        settle(parent) { "My points for receipt CHK-1001 are missing" in recycler.texts() }
        // The message lists every text shown, so a failure shows what was there instead.
        assertTrue(recycler.texts().toString(), "Can the Chilonzor store open earlier?" in recycler.texts())

        // The row is found among the RecyclerView's laid-out children.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { "My points for receipt CHK-1001 are missing" in it.texts() }
        // The row shows the date the feedback was sent, not the date of its answer.
        assertTrue(row.texts().toString(), "02 November 2026, 12:00" in row.texts())
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Advances the main looper by one second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        // The tapped thread's page shows its answer.
        settle(parent) { "Points were added on 3 November." in parent.texts() }
    }
}
