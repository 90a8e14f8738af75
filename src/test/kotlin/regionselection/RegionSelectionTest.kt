/*
 * Drives the RegionSelectionComponent built by RegionSelectionHost directly, with no view. Rows
 * are read from the store state cast to StoresRegionSelectionState, and choices go in through
 * selectRegion and onClose. output() reads the screen's result from connectorState.flow(): it
 * idles the main looper first, then waits at most 500 ms for the first value and gives null on
 * timeout. Each test builds its own component over a fresh resumed lifecycle, while deps and
 * payload are shared.
 */
package regionselection

import android.os.Looper
import api.fake
import app.model8.CityDetails
import app.model8.DistrictDetails
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import model.location.CityViewRenderer
import model.location.DistrictViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrator.StoresRegionSelectionState
import regionbuilder.RegionSelectionDeps

/**
 * The stores' region selection, built by its builder over its graph: the country row first, then
 * the cities; a city opens its districts; a district picked is the screen's output; closing with
 * no city picked closes it.
 */
@RunWith(RobolectricTestRunner::class)
class RegionSelectionTest {

    private val deps = object : RegionSelectionDeps {
        override val storeFactory = DefaultStoreFactory()
        // Only getString calls get an answer, the country row's label; every other call gives
        // null.
        override val resourceManager = fake<ResourceManager> { name, _ -> if (name == "getString") "Whole country" else null }
    }

    /**
     * Tashkent (1) owns Chilonzor (11) and Samarkand (2) owns Registan (21). id = 1 with isCity =
     * true marks Tashkent as the current region, which the first test sees as rows[1].isSelected.
     */
    private val payload = StoresRegionSelectionPayload(
        cities = listOf(CityDetails(1, "Tashkent", 41.3, 69.2), CityDetails(2, "Samarkand", 39.6, 66.9)),
        districts = listOf(DistrictDetails(11, 1, "Chilonzor", 41.27, 69.2), DistrictDetails(21, 2, "Registan", 39.65, 66.97)),
        id = 1,
        isCity = true,
    )

    private fun build() = RegionSelectionHost(deps).build(
        DefaultComponentContext(LifecycleRegistry().apply { resume() }), payload
    ) as RegionSelectionComponent

    /**
     * A null regions list becomes empty, so reading before the state is filled gives no rows
     * instead of throwing.
     */
    private val RegionSelectionComponent.rows
        get() = (state.state as StoresRegionSelectionState).regions.orEmpty()

    private fun RegionSelectionComponent.output(): Any? {
        shadowOf(Looper.getMainLooper()).idle()
        // withTimeoutOrNull turns a missing output into null after 500 ms instead of blocking the
        // test on first().
        return runBlocking { withTimeoutOrNull(500) { connectorState.flow().first() } }
    }

    @Test
    fun aDistrictPickedInItsCityIsTheSelection() {
        val screen = build()
        // Idling before the first read lets the store fill its rows.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Whole country", "Tashkent", "Samarkand"), screen.rows.map { it.name })
        assertTrue(screen.rows[1].isSelected)

        screen.selectRegion(screen.rows[1])
        // The rows change right after selectRegion, with no idle. Registan does not appear because
        // it belongs to Samarkand.
        assertEquals(listOf("Tashkent", "Chilonzor"), screen.rows.map { it.name })

        // single throws unless exactly one district row is present.
        screen.selectRegion(screen.rows.single { it is DistrictViewRenderer })
        val chosen = (screen.output() as RegionSelectionComponent.RegionSelectionIntent.SelectRegion).selectedRegion
        assertEquals(11, chosen.id)
        assertFalse(chosen.isCity)
    }

    @Test
    fun closingWithNoCityPickedClosesTheScreen() {
        val screen = build()
        // onClose is called straight after build, with no idle; output() idles before reading, and
        // Close is compared by identity.
        screen.onClose()
        assertSame(RegionSelectionComponent.RegionSelectionIntent.Close, screen.output())
    }

    @Test
    fun theCountryRowIsChosenAtOnce() {
        val screen = build()
        shadowOf(Looper.getMainLooper()).idle()
        // The first row is a CityViewRenderer. Choosing it yields an output right away, with id -1
        // and isCity true, and no district list opens.
        screen.selectRegion(screen.rows.first() as CityViewRenderer)
        val chosen = (screen.output() as RegionSelectionComponent.RegionSelectionIntent.SelectRegion).selectedRegion
        assertEquals(-1, chosen.id)
        assertTrue(chosen.isCity)
    }
}
