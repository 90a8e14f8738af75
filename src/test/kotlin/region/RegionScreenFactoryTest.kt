/*
 * Builds the region selection screen from RegionSelectionHost with a two-city, one-district
 * payload, creates its view with createRegionView inside a themed FrameLayout of a Robolectric
 * activity, and checks the rows the RecyclerView holds. One resumed lifecycle drives both the
 * component and the view context. idle() has to run before rows() is read, because the list only
 * has child rows once the main looper has run and the view has been measured and laid out.
 */
package region

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import api.fake
import app.model8.CityDetails
import app.model8.DistrictDetails
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import regionbuilder.RegionSelectionDeps
import regionscreen.RegionScreenBinding
import regionselection.RegionSelectionComponent
import regionselection.RegionSelectionHost
import regionselection.StoresRegionSelectionPayload
import uz.korzinka.go.R
import java.time.Duration

/**
 * The region selection's view over the screen built by its builder: its rows are the store's
 * regions, a city tapped shows its districts.
 */
@RunWith(RobolectricTestRunner::class)
class RegionScreenFactoryTest {

    private val deps = object : RegionSelectionDeps {
        override val storeFactory = DefaultStoreFactory()
        // The lambda gives the country row's label for a call named getString and null for any
        // other name.
        override val resourceManager = fake<ResourceManager> { name, _ -> if (name == "getString") "Whole country" else null }
    }

    /**
     * The same resumed registry is passed to the component here and to DefaultViewContext below.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }

    /**
     * Only Tashkent (id 1) owns a district, so tapping it should leave exactly two rows: the city
     * and Chilonzor.
     */
    private val screen = RegionSelectionHost(deps).build(
        DefaultComponentContext(lifecycle),
        StoresRegionSelectionPayload(
            cities = listOf(CityDetails(1, "Tashkent", 41.3, 69.2), CityDetails(2, "Samarkand", 39.6, 66.9)),
            districts = listOf(DistrictDetails(11, 1, "Chilonzor", 41.27, 69.2)),
            id = 1,
            isCity = true,
        ),
    ) as RegionSelectionComponent

    private val view: View = run {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        DefaultViewContext(parent, lifecycle).createRegionView(screen).also { parent.addView(it) }
    }

    private fun idle() {
        // idleFor also advances the looper clock by one second, so posts delayed by up to that
        // long run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An exact 1080x1920 measure followed by layout gives the RecyclerView a real size, so it
        // creates its child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Reads only the rows attached as children and casts each one to TextView; a row of any other
     * view type throws ClassCastException here.
     */
    private fun rows(): List<TextView> = RegionScreenBinding.bind(view).recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun theRowsAreTheRegionsAndACityTappedShowsItsDistricts() {
        idle()
        assertEquals(listOf("Whole country", "Tashkent", "Samarkand"), rows().map { it.text.toString() })

        // Index 1 is Tashkent, because index 0 is the country row.
        rows()[1].performClick()
        idle()
        // After the tap the list shows the tapped city followed by its districts.
        assertEquals(listOf("Tashkent", "Chilonzor"), rows().map { it.text.toString() })
    }
}
