/*
 * Runs StoresViewModel against StandIn's Retrofit client, and against a client whose every call
 * returns Result.Failure. run builds the model and starts it with invoke. It then pumps the
 * Robolectric main looper until the init callback delivers an event or ten seconds pass, disposes
 * the model, and returns the single event. Success must give Loaded; failure must give Loading
 * plus one failure banner.
 */
package app.factory3

import android.os.Looper
import api.StandIn
import api.StoresRestClient
import api.fake
import app.message2.BannerResult
import app.store.renderer.StoreTypeItemRenderer
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result

/** The stores list's loader on the stand-in's stores, and when the call fails. */
@RunWith(RobolectricTestRunner::class)
class StoresViewModelTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val banner = object : MessageBannerManager {
        override fun show(result: BannerResult) { banners += result }
    }
    /**
     * getString answers "All", which the first type item is checked against; every other call
     * answers null.
     */
    private val resources = fake<ResourceManager> { name, _ -> if (name == "getString") "All" else null }

    @After
    fun stop() = standIn.stop()

    /**
     * Returns the only event seen; single() throws if the loop timed out with none, or if several
     * arrived in one pass.
     */
    private fun run(client: StoresRestClient): Any {
        val events = mutableListOf<Any>()
        val model = StoresViewModel(DispatcherProviderImpl(), banner, client, resources)
        model.init { events += it }
        model.invoke()
        val end = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            // Advancing the looper 50 ms at a time runs delayed main-thread posts, and the sleep
            // gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // dispose runs before the result is checked, so it happens even when single() throws.
        model.dispose()
        return events.single()
    }

    @Test
    fun storesLoadWithAllTypesFirstAndDistrictsUnderTheirCity() {
        val loaded = run(standIn.retrofit.create(StoresRestClient::class.java)) as StoresViewState.Loaded

        // The "All" entry, with id -1 and the flag set, must come first, ahead of the loaded
        // types.
        assertEquals(StoreTypeItemRenderer(-1, "All", true), loaded.typesViewRenderer.first())
        assertEquals(listOf("Supermarket", "Express"), loaded.typesViewRenderer.drop(1).map { it.storeTypeName })
        assertEquals(loaded.stores.size, loaded.storesViewRenderer.size)
        // The loaded data must hold exactly one city; the pair destructures into that city and its
        // districts in order.
        val (city, districts) = loaded.locationData.entries.single()
        assertEquals("Tashkent", city.city)
        assertEquals(listOf("Yunusobod", "Chilonzor"), districts.map { it.district })
    }

    @Test
    fun aFailedCallShowsLoadingAndTheErrorBanner() {
        val error = RuntimeException("offline")
        // Every client method answers with this same Failure, whatever the model calls.
        val client = fake<StoresRestClient> { _, _ -> Result.Failure(error) }

        assertEquals(StoresViewState.Loading, run(client))
        // === requires the banner to carry this exact exception instance, not an equal one.
        assertTrue((banners.single() as BannerResult.Failure).exception === error)
    }
}
