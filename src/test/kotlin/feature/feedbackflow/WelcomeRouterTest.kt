/*
 * Builds the welcome component through Router without data and follows its three open actions.
 * Stub analytics managers collect tracked and saved events. Outputs are collected on an unconfined
 * coroutine, so each emission lands in the list at once. The main looper is drained after every
 * action, and the lists build up across actions, so each later check sees everything that happened
 * before it.
 */
package feature.feedbackflow

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.os.Looper
import app.analytics.base.EventParams
import app.analytics.base.NorviTecAddedEvent
import app.cache.Connectable
import app.loyalty.analytics.AddNorviTecStartedEvent
import app.loyalty.analytics.NewLoyaltyCardStartedEvent
import app.welcome.RouterDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's welcome screen, built by its own builder over its graph: each card path is tracked and told to the home. */
@RunWith(RobolectricTestRunner::class)
class WelcomeRouterTest {

    @Test
    fun cardPathsAreTrackedAndToldToTheHome() {
        val tracked = mutableListOf<EventParams>()
        val saved = mutableListOf<EventParams>()
        val deps = object : RouterDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
            override val analyticsManager = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) { tracked += event }
            }
            override val analyticsPendingEventsManager = object : AnalyticsPendingEventsManager {
                override fun save(event: EventParams) { saved += event }
                override fun find(event: KClass<*>): EventParams? = null
                override fun remove(event: KClass<*>) {}
            }
        }
        // The component is built on an unstarted lifecycle, which is resumed only afterwards.
        val lifecycle = LifecycleRegistry()
        val rib = Router(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as FeedbackContract
        lifecycle.resume()
        val outputs = mutableListOf<Any?>()
        // Collection starts after the resume and is never cancelled inside the test.
        CoroutineScope(Dispatchers.Unconfined).launch { (rib as Connectable).connectorState.flow().collect { outputs += it } }

        rib.openOne()
        shadowOf(Looper.getMainLooper()).idle()
        // openOne emits no output, and the checks after openTwo show that it also tracked and
        // saved nothing.
        assertEquals(emptyList<Any?>(), outputs)

        rib.openTwo()
        shadowOf(Looper.getMainLooper()).idle()
        // openTwo tracks exactly one AddNorviTecStartedEvent, saves nothing and outputs Opened.
        assertTrue(tracked.single() is AddNorviTecStartedEvent)
        assertTrue(saved.isEmpty())
        assertEquals(listOf(FeedbackContract.Output.Opened), outputs)

        rib.openScreenB()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracked.last() is NewLoyaltyCardStartedEvent)
        // openScreenB tracks NewLoyaltyCardStartedEvent, saves a NorviTecAddedEvent with the
        // pending-events manager, and outputs Submitted after Opened.
        assertTrue(saved.single() is NorviTecAddedEvent)
        assertEquals(listOf(FeedbackContract.Output.Opened, FeedbackContract.Output.Submitted), outputs)
    }
}
