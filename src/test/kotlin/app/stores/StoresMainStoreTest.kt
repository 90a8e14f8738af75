/*
 * Drives the stores main store directly with intents and checks its state and labels after each
 * one. build() wires a StoresComponent over a LocationPresenter whose collaborators are inert
 * fakes, plus Robolectric's LocationManager. The test subscribes to labels before sending
 * anything, then sends MapLoaded, StoreToggled and ZoomChanged in that order, and each step reads
 * state that the earlier steps set.
 */
package app.stores

import analytics3.AnalyticsManager
import android.location.LocationManager
import api.fake
import app.launch.ActivityLauncher
import app.model3.TextSource
import app.model8.CityDetails
import app.model8.DistrictDetails
import app.model8.StoreDetailsData
import app.permissions2.CheckPermissionsResult
import app.permissions2.PermissionRequester
import app.storelocator.SearchEffects
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stores main screen's store: the list's stores become map markers, a store chosen is the one
 * selected and centred, a zoom change hands the cities and districts on for the region selection.
 */
@RunWith(RobolectricTestRunner::class)
class StoresMainStoreTest {

    private val city = CityDetails(1, "Tashkent", 41.31, 69.28)
    private val districts = listOf(DistrictDetails(10, 1, "Yunusobod", 41.36, 69.29), DistrictDetails(11, 1, "Chilonzor", 41.28, 69.2))
    /**
     * Only id, district and latitude vary; the name equals the id, and every store is open with no
     * synonyms.
     */
    private fun store(id: String, district: Int, lat: Double) = StoreDetailsData(
        id = id, storeTypeId = 1, cityId = 1, districtId = district, longitude = 69.2, latitude = lat,
        workingHours = "08:00-23:00", storeName = id, storeAddress = "", storePhoneNumber = "",
        currentShiftStatus = "open", isCurrentlyOpen = true, synonyms = emptyList(),
    )
    /**
     * s-1 sits in district 10 and s-2 in district 11, both in city 1.
     */
    private val stores = listOf(store("s-1", 10, 41.36), store("s-2", 11, 41.27))

    private fun build() = StoresComponent(
        LocationPresenter(
            fake<PermissionRequester> { _, _ -> CheckPermissionsResult(emptyList(), emptyList(), emptyList()) },
            TextSource { "stores" },
            SearchEffects(),
            fake<ActivityLauncher>(),
            fake<ResourceManager> { _, _ -> "" },
            fake<AnalyticsManager>(),
            RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java),
        ),
        StateKeeperDispatcher(),
        DefaultStoreFactory(),
    )

    @Test
    fun aChosenStoreIsSelectedAndCentredAndTheRegionsGoOn() {
        val store = build()
        val effects = mutableListOf<Effect>()
        // Subscribing before the first intent is needed, because labels sent before a subscriber
        // exists would not reach this list.
        store.labels(observer { effects += it })

        // Loading the map emits no label, which is why effects.single() below sees only the
        // centring.
        store.accept(Intent2.MapLoaded(mapOf(city to districts), stores))
        assertEquals(listOf("s-1", "s-2"), store.state.stores.map { it.id })
        assertEquals(false, store.state.loadingState)

        store.accept(Intent2.StoreToggled(stores[1], true))
        assertEquals(listOf(false, true), store.state.stores.map { it.isSelected })
        // The zoom target is the toggled store's latitude 41.27 and longitude 69.2.
        assertEquals(StoresMainState.ZoomEvent.Details(41.27, 69.2), store.state.zoomEvent)
        // The label carries the very store instance that was passed in.
        assertSame(stores[1], (effects.single() as Effect.CenterOnStore).store)

        // Zoom level 3 hands on the map from MapLoaded: its key becomes the city list and its
        // district list comes out equal.
        store.accept(Intent2.ZoomChanged(3, true))
        val shown = effects.last() as Effect.ShowStores
        assertEquals(listOf(city), shown.cities)
        assertEquals(districts, shown.districts)
    }
}
