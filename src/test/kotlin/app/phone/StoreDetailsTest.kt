/*
 * Builds the store details presenter through PhoneAppComponent with dependencies that record
 * launched activities and tracked analytics events. The test calls its methods in turn and checks
 * the effect of each one. close opens a GeoType at the store's coordinates and tracks one
 * OpenStoreMapEvent, and showMessage launches a DialType with the number. refresh makes the
 * connectorState flow emit EmptyModuleImpl.INSTANCE.
 */
package app.phone

import android.os.Looper
import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.component.ComponentDependencies
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.model8.StoreDetailsData
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import events.OpenStoreMapEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stores' store details screen, built by its builder over its graph: the map opens on the
 * store's place (and is counted), the call dials the number, back is the screen's output.
 */
@RunWith(RobolectricTestRunner::class)
class StoreDetailsTest {

    private val launched = mutableListOf<ActivityType>()
    private val events = mutableListOf<EventParams>()

    private val deps = object : ComponentDependencies {
        // launch records its ActivityType argument; every call returns null.
        override val activityLauncher = api.fake<ActivityLauncher> { name, args ->
            if (name == "launch") launched += args[0] as ActivityType
            null
        }
        // trackEvent records its EventParams argument; every call returns null.
        override val analyticsManager = api.fake<AnalyticsManager> { name, args ->
            if (name == "trackEvent") events += args[0] as EventParams
            null
        }
        override val storeFactory = DefaultStoreFactory()
    }

    /**
     * Latitude 41.27 and longitude 69.2 differ, so swapped coordinates in GeoType would fail the
     * assertions.
     */
    private val store = StoreDetailsData(
        id = "s-1", storeTypeId = 1, cityId = 1, districtId = 11, longitude = 69.2, latitude = 41.27,
        workingHours = "08:00-23:00", storeName = "Chilonzor", storeAddress = "Chilonzor 1",
        storePhoneNumber = "+998712000000", currentShiftStatus = "open", isCurrentlyOpen = true,
        synonyms = emptyList(),
    )

    private fun build() = PhoneAppComponent(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }), StoreDetailsInput(store)
    ) as Presenter

    @Test
    fun theMapOpensOnTheStoresPlaceAndBackIsTheOutput() {
        val screen = build()
        screen.close()
        val geo = launched.single() as ActivityType.GeoType
        assertEquals(41.27, geo.latitude, 0.0)
        assertEquals(69.2, geo.longitude, 0.0)
        assertTrue(events.single() is OpenStoreMapEvent)

        screen.showMessage("+998712000000")
        assertEquals("+998712000000", (launched.last() as ActivityType.DialType).phoneNumber)

        screen.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits at most 500 ms for the first output; a timeout gives null, which then fails
        // assertSame.
        val output = runBlocking { withTimeoutOrNull(500) { screen.connectorState.flow().first() } }
        assertSame(Presenter.EmptyModule.EmptyModuleImpl.INSTANCE, output)
    }
}
