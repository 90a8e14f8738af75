/*
 * Checks that PromotionBannerController shows a banner's title in a card sized to the list's width
 * minus the banner margin. It also checks that a second tap on the card within half a second of
 * the last tap is dropped. The test lays out a 1080 by 400 horizontal list so the card exists,
 * then moves Robolectric's system clock between taps.
 */
package app.promotion.banner

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.promotion.model.PromotionBanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import uz.korzinka.go.R
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PromotionBannerControllerTest {

    @Test
    fun aBannerShowsItsTextAndATapWithinHalfASecondOfTheLastIsDropped() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = SnapRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
        val clicked = mutableListOf<Int?>()
        // The last callback records the id each accepted tap reports.
        val controller = PromotionBannerController(LayoutInflater.from(activity), list, {}, { clicked += it })

        // A single banner, with id 5.
        controller.submit(listOf(PromotionBanner(5, "Tea week", "-20% on tea", "#FFFFFF", "#EEEEEE", "#123456", "https://img/tea.png")))
        // Measuring and laying out the list at a fixed 1080 by 400 makes the RecyclerView create
        // its first child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        val card = list.getChildAt(0) as PromotionBannerView

        assertEquals("Tea week", card.getTitle().toString())
        // The card is the list's width minus the banner margin, for example 1080 minus the
        // margin's pixel size.
        assertEquals(1080 - activity.resources.getDimensionPixelSize(R.dimen.promotion_banner_margin), card.layoutParams.width)
        // Moves the clock forward first, so the first tap is not dropped as too close to the
        // start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        card.performClick()
        // This second tap comes at the same instant as the first, so it is dropped.
        card.performClick()
        // 501 ms later is past the half-second window, so the next tap counts.
        ShadowSystemClock.advanceBy(Duration.ofMillis(501))
        card.performClick()
        // Two accepted taps, each reporting id 5.
        assertEquals(listOf<Int?>(5, 5), clicked)
    }
}
