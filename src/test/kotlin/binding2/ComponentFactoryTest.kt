/*
 * Builds the card creation intro with ComponentFactory.buildWithoutData on a resumed lifecycle. It
 * collects every output the intro hands its parent and checks those outputs together with the
 * analytics events the fake recorded.
 */
package binding2

import analytics3.AnalyticsManager
import android.os.Looper
import app.analytics.base.EventParams
import app.card.create.ComponentDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The card creation's intro, built by its builder over its graph: continuing hands Continue on and
 * tracks the time shown once; closing hands Close on and tracks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {

    /**
     * Filled by the analytics fake. JUnit makes a new instance of the class for each test, so the
     * list starts empty in every case.
     */
    private val events = mutableListOf<EventParams>()

    /**
     * The getStorage2 and getNotifications2 names are used as the interface declares them: one
     * supplies the store factory, the other the recording analytics fake.
     */
    private val deps = object : ComponentDependencies {
        override fun getStorage2() = DefaultStoreFactory()
        override fun getNotifications2() = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) { events += event }
        }
    }

    /**
     * Returns the intro together with a list that keeps growing as outputs arrive.
     */
    private fun open(): Pair<IntroRib, List<Any?>> {
        val intro = ComponentFactory(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as IntroRib
        val seen = mutableListOf<Any?>()
        // The Unconfined dispatcher starts collecting at once on the calling thread, so the
        // collector is subscribed before any click is made.
        CoroutineScope(Dispatchers.Unconfined).launch { intro.connectorState.flow().collect { seen += it } }
        return intro to seen
    }

    @Test
    fun continuingHandsContinueOnAndTracksTheTimeShownOnce() {
        val (intro, outputs) = open()

        intro.onContinueClicked()
        // A second click still hands Continue on, but the expected events hold only one
        // new_loyalty_card_info entry.
        intro.onContinueClicked()
        // Lets main-looper work posted by the clicks run before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(IntroRib.Output.Continue, IntroRib.Output.Continue), outputs)
        assertEquals(listOf("new_loyalty_card_info"), events.map { it.name })
    }

    @Test
    fun closingHandsCloseOnAndTracksNothing() {
        val (intro, outputs) = open()

        intro.onCloseIntro()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(IntroRib.Output.Close), outputs)
        assertEquals(emptyList<EventParams>(), events)
    }
}
