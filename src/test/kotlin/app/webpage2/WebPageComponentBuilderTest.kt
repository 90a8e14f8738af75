/*
 * Builds a web page component from a link through WebPageComponentBuilder and checks its request
 * state, its output events and how it opens links. The activity launcher proxy and the analytics
 * object only record what they receive, into launched and tracked, and the tests read those lists
 * directly. State changes after onPageLoaded and onBackClicked pass through the main looper, so
 * each call is followed by idle before the test asserts.
 */
package app.webpage2

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.webpage.WebPageDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WebPageComponentBuilderTest {

    private val tracked = mutableListOf<String>()
    private val launched = mutableListOf<ActivityType>()

    private val deps = object : WebPageDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // Proxy that records the first argument of each launch call and answers null to every
        // call.
        override val activityLauncher: ActivityLauncher = Proxy.newProxyInstance(
            ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
        ) { _, method, args ->
            if (method.name == "launch") launched += args[0] as ActivityType
            null
        } as ActivityLauncher
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            // Key-value events are dropped; only EventParams events are counted, by name.
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {
                tracked += event.name
            }
        }
    }

    private fun openPage(url: String): ComponentScope {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return WebPageComponentBuilder(deps).build(context, WebPageLink.create(url)) as ComponentScope
    }

    @Test
    fun builderOpensThePageOfTheLinkAndBackFinishesIt() {
        val page = openPage("https://shop.test/offer")
        val events = mutableListOf<ComponentScope.Event>()
        // Collecting on Dispatchers.Unconfined starts at once on the test thread, so no output
        // emitted after this line is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { page.outputs().collect { events += it } }

        assertEquals("https://shop.test/offer", page.getState().value.webPageUrl)
        // A freshly built page starts in the loading state at the link's url.
        assertTrue(page.getState().value.webPageRequestState.isLoad)

        page.onPageLoaded()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.getState().value.webPageRequestState.isSuccess)
        // Finishing the load changes only the state and emits nothing.
        assertEquals(emptyList<ComponentScope.Event>(), events)

        page.onBackClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Back is the only action here that emits anything, and it emits Finished exactly once.
        assertEquals(listOf(ComponentScope.Event.Finished), events)
    }

    @Test
    fun aLinkInThePageOpensOutsideAndIsTracked() {
        val page = openPage("https://shop.test/")

        // No idle is needed: the launch and the tracking have both happened by the time
        // onUrlOpened returns.
        page.onUrlOpened("https://shop.test/rules")

        assertEquals("https://shop.test/rules", (launched.single() as ActivityType.WebUrlType).url)
        assertEquals(1, tracked.size)
    }
}
