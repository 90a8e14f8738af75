/*
 * A Robolectric test of the store that FeatureFactory.create builds from a RibHost, a
 * CardCreateIntroExecutor with a recording analytics fake, and DefaultStoreFactory. Tick intents
 * add their milliseconds to timeSpent. The first Stop sends one event and sets isSent; a later
 * Tick adds nothing, and a second Stop sends no event but still publishes a Stopped label. The
 * second test shows that create returns the same store for the same host.
 */
package app.cardcreate.intro

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.feature.factory2.FeatureFactory
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rib.RibHost
import timing.ElapsedTimer

@RunWith(RobolectricTestRunner::class)
class CardCreateIntroStoreTest {

    private val tracked = mutableListOf<EventParams>()
    private val analytics = object : AnalyticsManager {
        // The string overload is ignored; only EventParams events are recorded.
        override fun trackEvent(key: String, value: String?) {}
        override fun trackEvent(event: EventParams) { tracked += event }
    }
    /**
     * One host is shared by both stores in theHostKeepsOneStore.
     */
    private val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "intro")

    private fun store() = FeatureFactory.create(host, CardCreateIntroExecutor(analytics, ElapsedTimer()), DefaultStoreFactory())

    @Test
    fun ticksAddUpAndTheTimeIsSentOnlyOnce() {
        val store = store()
        val labels = mutableListOf<CardCreateIntroResult>()
        // Subscribes before the first intent, so the Started label is captured.
        store.labels(observer(onNext = { labels += it }))

        store.accept(CardCreateIntroIntent.Start)
        store.accept(CardCreateIntroIntent.Tick(1500))
        store.accept(CardCreateIntroIntent.Tick(2500))
        // The two ticks add up: 1500 + 2500 = 4000.
        assertEquals(4000L, store.state.analyticsState.timeSpent)

        store.accept(CardCreateIntroIntent.Stop)
        store.accept(CardCreateIntroIntent.Tick(1000))
        store.accept(CardCreateIntroIntent.Stop)

        // Exactly one event, new_loyalty_card_info, is tracked across both Stops.
        assertEquals(listOf("new_loyalty_card_info"), tracked.map { it.name })
        assertEquals(true, store.state.analyticsState.isSent)
        // The Tick(1000) after the first Stop left timeSpent at 4000.
        assertEquals(4000L, store.state.analyticsState.timeSpent)
        assertEquals(
            listOf(CardCreateIntroResult.Started, CardCreateIntroResult.Stopped, CardCreateIntroResult.Stopped),
            labels,
        )
    }

    @Test
    fun theHostKeepsOneStore() {
        // Both calls pass the same host, so they must return the same instance.
        assertSame(store(), store())
    }
}
