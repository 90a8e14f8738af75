/*
 * Builds the news details page through NewsScreenFactory, answering its deps from a map keyed by
 * getter name. The page is rendered with Decompose's DefaultViewContext into a themed FrameLayout
 * and driven by stepping the main looper. Its news client is a Retrofit service created from a
 * signed-in StandIn, which is stopped after each test. The test waits for the title to load, taps
 * back and expects the page's connector state to report Host.Empty.
 */
package promotion4

import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import api.StandIn
import api.fake
import app.news.details.NewsDetailsDeps
import app.web3.NewsRequest
import app.web3.NewsScreenFactory
import app.web3.WebContentComponent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProviderImpl
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.NewsRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import throttle.ClickThrottle
import uz.korzinka.go.R

/** The news details' view over the page built by [NewsScreenFactory] against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailsOverviewViewTest {

    /**
     * Signs in a phone number before the page's client makes any request.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }

    @After
    fun stop() = standIn.stop()

    /**
     * Keys are the getter names of NewsDetailsDeps; the lambda below answers each call by looking
     * its name up here, and a name missing from the map yields null.
     */
    private val services: Map<String, Any> = mapOf(
        "getStoreFactory" to DefaultStoreFactory(),
        "getActivityLauncher" to fake<app.launch.ActivityLauncher>(),
        "getAnalyticsManager" to fake<analytics3.AnalyticsManager>(),
        "getDispatcherProvider" to DispatcherProviderImpl(),
        "getNewsRestClient" to standIn.retrofit.create(NewsRestClient::class.java),
        "getMessageBannerManager" to fake<banner.MessageBannerManager>(),
    )

    /**
     * Resumed before the page and its view are created, so lifecycle-bound work in both starts
     * active.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }
    private val page = NewsScreenFactory(fake<NewsDetailsDeps> { name, _ -> services[name] })
        .build(DefaultComponentContext(lifecycle), NewsRequest("n-1", null)) as WebContentComponent

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The AppTheme wrapper gives the inflated view the theme attributes it needs.
     */
    private val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
    private val view = DefaultViewContext(parent, lifecycle).createView(page).also(parent::addView)

    /**
     * Polls up to 300 times. Each round advances the main looper by 20 ms and returns once done
     * holds; otherwise it sleeps 10 ms of real time so background network work can finish. After
     * the last round it returns without signalling, leaving the next assertion to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theLoadedNewsShowsAndBackClosesThePage() {
        runUntil { text(R.id.promotionDetails_title).isNotEmpty() }

        assertEquals("New store in Chilonzor", text(R.id.promotionDetails_title))
        assertEquals(View.GONE, view.findViewById<View>(R.id.promotionDetails_loadingLayout).visibility)

        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        // Moves the looper clock one second on, so the back tap comes well after the throttle's
        // last-click time of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.promotionDetails_navigationBack).performClick()
        var output: Any? = null
        // Each round waits at most 10 ms for the first value of connectorState; withTimeoutOrNull
        // yields null until one arrives, which keeps the loop going.
        runUntil { output = runBlocking { withTimeoutOrNull(10) { page.connectorState.flow().first() } }; output != null }
        assertEquals(WebContentComponent.Host.Empty.INSTANCE, output)
    }
}
