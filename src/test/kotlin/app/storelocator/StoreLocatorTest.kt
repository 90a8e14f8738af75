package app.storelocator

import analytics3.AnalyticsManager
import android.os.Looper
import api.StandIn
import api.StoresRestClient
import api.fake
import app.component3.ComponentDependencies
import app.factory3.StoresListState
import app.message2.BannerResult
import app.model8.SelectedRegionDetails
import app.stack4.StoresComponent
import app.stack4.StoresMainInputProducer
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stores list, built by its builder over its graph: the stores come from the stand-in, a
 * region picked filters them, a tapped store goes to the stores main screen to open its details.
 */
@RunWith(RobolectricTestRunner::class)
class StoreLocatorTest {

    private val standIn = StandIn()
    private val regions = SearchEffects()
    private val selection = StoresMainInputProducer()

    private val deps = object : ComponentDependencies {
        override fun getHost() = standIn.retrofit.create(StoresRestClient::class.java)
        override fun getTordaRo() = regions
        override fun getLifecycle() = DefaultStoreFactory()
        override fun getCache() = DispatcherProviderImpl()
        override fun getNetwork() = object : MessageBannerManager { override fun show(result: BannerResult) {} }
        override fun getStorage() = fake<AnalyticsManager> { _, _ -> null }
        override fun getAnalytics() = fake<ResourceManager> { name, _ -> if (name == "getString") "All" else null }
        override fun getNavigator() = selection
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Throws ClassCastException while the state is anything but a StoresListState, for example
     * before the list has loaded.
     */
    private fun StoreLocatorView.names() = (getState().state as StoresListState).stores.map { it.storeName }

    /**
     * Polls for up to ten seconds, advancing the main looper 50 ms per round, and returns the
     * names even when the count is never reached, so a timeout shows up as a failed equality
     * listing the names seen.
     */
    private fun StoreLocatorView.awaitNames(count: Int): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (names().size != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return names()
    }

    /**
     * The lifecycle is resumed before the builder runs, so the screen starts as soon as it is
     * built.
     */
    private fun build() = StoreLocatorComponent(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as StoreLocatorView

    @Test
    fun storesLoadARegionFiltersThemAndATapOpensTheStore() {
        val screen = build()
        assertEquals(listOf("Amir Temur", "Chilonzor"), screen.awaitNames(2))

        // Region 11, sent through the same SearchEffects the screen was given, narrows the two
        // stores to one.
        runBlocking { regions.emitBody(SelectedRegionDetails(11, "Chilonzor", false, 41.2756, 69.2034)) }
        assertEquals(listOf("Chilonzor"), screen.awaitNames(1))

        screen.onRegionSelected("s-2")
        shadowOf(Looper.getMainLooper()).idle()
        // On a one-second timeout first() yields null and the cast throws, so a missing selection
        // fails the test instead of hanging it.
        val chosen = runBlocking { withTimeoutOrNull(1_000) { selection.flow().first() } }
            as StoresComponent.StoreSelection.StoreSelectionData
        assertEquals("s-2", chosen.store.id)
        assertTrue(chosen.isRestored)
    }

    @Test
    fun searchMatchesTheStoresSynonyms() {
        val screen = build()
        screen.awaitNames(2)
        // A four-letter fragment is enough to leave only one store in the list.
        screen.onSearchTextChanged("temu")
        assertEquals(listOf("Amir Temur"), screen.awaitNames(1))
    }
}
