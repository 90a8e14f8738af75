/*
 * Runs PromotionDashboardReducer over three results and round-trips a PromotionDashboardState
 * through a Parcel.
 */
package promotion.dashboard

import android.os.Parcel
import app.promotion.model.PromotionBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PromotionDashboardStateTest {

    private val banner = PromotionBanner(7, "Tea week", "-20% on tea", "#FFFFFF", "#EEEEEE", "#123456", "https://img/tea.png")

    @Test
    fun eachResultReplacesItsOneFieldAndOnlyTheLanguageCodeIsKept() {
        val reducer = PromotionDashboardReducer()
        val start = PromotionDashboardState(language = "ru")

        // Each reduce returns a new state with one field replaced: first the banners, then the
        // scroll position 3, then the language.
        val loaded = with(reducer) { start.reduce(PromotionResult.PromotionsLoaded(listOf(banner))) }
        val scrolled = with(reducer) { loaded.reduce(PromotionResult.ScrollPositionChanged(3)) }
        // Locale uz_UZ is stored as its language code uz alone.
        val relocalized = with(reducer) { scrolled.reduce(PromotionResult.LanguageChanged(Locale("uz", "UZ"))) }

        // hasPromotions is false for the default state and true once a banner is loaded.
        assertFalse(start.hasPromotions)
        assertTrue(loaded.hasPromotions)
        assertEquals(PromotionDashboardState("uz", listOf(banner), 3), relocalized)
    }

    @Test
    fun theSavedStateComesBackFromItsParcelWithEveryBanner() {
        // The second banner has a null id and a different title, so nullable fields and list order
        // are carried through the parcel too.
        val state = PromotionDashboardState("uz", listOf(banner, banner.copy(id = null, bannerTitle = "Dibs")), 1)
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds to the start; reading would otherwise begin after the written data.
        parcel.setDataPosition(0)

        val restored = PromotionDashboardState.CREATOR.createFromParcel(parcel)

        assertEquals(state, restored)
        parcel.recycle()
    }
}
