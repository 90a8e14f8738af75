/*
 * Drives each overview list controller and checks what it draws and what its tap callbacks
 * receive, all within one Robolectric activity. Most tests use a horizontal SnapRecyclerView; the
 * activity cards use a plain LinearLayout. Each test submits data and lays the list out at 1080 by
 * 800 px so that children exist. ClickThrottle.lastClickTime is shared static state, so it is
 * pushed back before every test and again between two taps within one test. Without that, a tap
 * could be dropped because of a click made earlier.
 */
package promotion.overview.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.CardBackground
import app.multiactivity.BannerDetails
import app.multiactivity.CardViewRenderer
import app.multiactivity.MultiActivityCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import throttle.ClickThrottle
import uz.korzinka.go.R
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView
import voucher9.VoucherBanner

/** The overview's voucher, banner, selectable-card and activity lists, each drawn and tapped. */
@RunWith(RobolectricTestRunner::class)
class OverviewVoucherListsTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun resetThrottle() {
        // -10000 ms puts the last click far in the past, so the first tap in each test passes the
        // throttle whatever earlier tests clicked.
        ClickThrottle.lastClickTime = -10_000L
    }

    /**
     * Items only exist after measure and layout, so every test lays the list out before reading a
     * child.
     */
    private fun laidOut(list: SnapRecyclerView): SnapRecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 800)
    }

    private fun list() = SnapRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }

    /**
     * Only name, code and active vary; the fixed subtitle Free tea and title With any cake are the
     * texts the assertions read back.
     */
    private fun banner(name: String, code: String, active: Boolean) =
        VoucherBanner(name, "Free tea", "With any cake", "#FFFFFF", "#111111", "#222222", null, code, null, active, "till May", null)

    @Test
    fun anInactiveVoucherIsBlockedAndATapHandsOnItsNameAndCode() {
        val tapped = mutableListOf<Pair<String, String>>()
        val list = list()
        VoucherListController(LayoutInflater.from(activity), list) { name, code -> tapped += name to code }
            .submitVouchers(listOf(banner("tea", "T-1", active = false)))
        val card = laidOut(list).getChildAt(0)

        assertEquals("Free tea", card.findViewById<TextView>(R.id.subtitleText).text.toString())
        assertEquals("With any cake", card.findViewById<TextView>(R.id.titleText).text.toString())
        // A visible frameContainer marks the inactive voucher as blocked, yet the tap below still
        // hands its name and code to the callback.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.frameContainer).visibility)
        card.performClick()
        assertEquals(listOf("tea" to "T-1"), tapped)
    }

    @Test
    fun aBannerMarkedAsACardHandsOnItsDetailsAndAnyOtherItsNameAndCode() {
        val cards = mutableListOf<BannerDetails>()
        val vouchers = mutableListOf<Pair<String, String>>()
        val list = list()
        BannerListController(LayoutInflater.from(activity), list, { cards += it }, { name, code -> vouchers += name to code })
            .submitBanners(listOf(banner("card", "__card__", true), banner("tea", "T-1", true)))
        laidOut(list)

        list.getChildAt(0).performClick()
        // Resets the throttle again so the second tap, made straight after the first, is not
        // dropped.
        ClickThrottle.lastClickTime = -10_000L
        // Looks up the second item by adapter position rather than by child index.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // BannerDetails carries the banner's subtitle, title, name and code, with null in its
        // first and last fields.
        assertEquals(listOf(BannerDetails(null, "Free tea", "With any cake", "card", "__card__", null)), cards)
        assertEquals(listOf("tea" to "T-1"), vouchers)
    }

    @Test
    fun aSelectableCardShowsItsMaskedNumberAndItsCount() {
        val list = list()
        SnapCardsView(LayoutInflater.from(activity), list) {}.submitCards(listOf(
            CardViewRenderer("4780001234567", "Gold", "3", 3, "", CardViewRenderer.CardState.IN_PROGRESS, "", "#FFFFFF",
                CardBackground.PINK, "#EEEEEE", "#000000", null, "#111111", null, null)
        ))
        val card = laidOut(list).getChildAt(0)

        assertEquals("Gold", card.findViewById<TextView>(R.id.badge_view).text.toString())
        // The 13-digit number 4780001234567 is masked to its first three digits, six dots, a space
        // and its last four digits: 478•••••• 4567.
        assertEquals("478•••••• 4567", card.findViewById<TextView>(R.id.header_view).text.toString())
        assertEquals("3", card.findViewById<TextView>(R.id.subtitle_view).text.toString())
        // title_view shows the fixed word cards.
        assertEquals("cards", card.findViewById<TextView>(R.id.title_view).text.toString())
    }

    @Test
    fun anActivityCardOffersItsChancesAndHandsOnItsIdWhenJoined() {
        val layout = LinearLayout(activity)
        val joined = mutableListOf<Int>()
        // LotteryCardsView adds its cards straight into the LinearLayout, so child 0 can be read
        // without a layout pass.
        LotteryCardsView(layout, {}, {}, { joined += it }).showCards(listOf(
            MultiActivityCardItem(7, "Walk", "10k steps", "https://img/1.png", 2, 3, true, "#FFFFFF", "#000000")
        ))
        val card = layout.getChildAt(0)

        assertEquals("Walk", card.findViewById<TextView>(R.id.voucher_card_title).text.toString())
        // Joining through voucher_card_primary hands back the item's id, 7.
        card.findViewById<View>(R.id.voucher_card_primary).performClick()
        assertEquals(listOf(7), joined)
    }

    @Test
    fun aCardReboundWithoutAQrCodeNoLongerHandsOnTheOldOne() {
        val scanned = mutableListOf<Pair<String, String?>>()
        // With no item animator, a change rebinds the existing view holder instead of animating
        // into another one, which the assertSame below relies on.
        val list = list().apply { itemAnimator = null }
        // qr also sets the info text: 5 bonuses when a code is given, null when it is not.
        fun card(qr: String?) = CardViewRenderer("4780001234567", "", "5/5", 5, "Show the code at the till", CardViewRenderer.CardState.COMPLETE, "", "#FFFFFF",
            CardBackground.PINK, "#EEEEEE", "#000000", "#FF0000", "#111111", qr, qr?.let { "5 bonuses" })
        val cards = CardListController(LayoutInflater.from(activity), list) { code, info -> scanned += code to info }
        cards.submitCards(listOf(card("QR-5")))
        val shown = laidOut(list).getChildAt(0)

        // Resubmits the same card without a QR code; the rebound view must no longer hand on QR-5.
        cards.submitCards(listOf(card(null)))
        val rebound = laidOut(list).getChildAt(0)
        // Confirms that the view was rebound, not replaced, so a listener left from the first bind
        // would still be attached to it.
        assertSame(shown, rebound)
        rebound.findViewById<View>(R.id.overview_validity).performClick()
        assertEquals(emptyList<Pair<String, String?>>(), scanned)
    }

    @Test
    fun aCompletedBonusCardShowsItsHintAndItsButtonHandsOnTheQrCode() {
        val scanned = mutableListOf<Pair<String, String?>>()
        val list = list()
        CardListController(LayoutInflater.from(activity), list) { code, info -> scanned += code to info }.submitCards(listOf(
            CardViewRenderer("4780001234567", "", "5/5", 5, "Show the code at the till", CardViewRenderer.CardState.COMPLETE, "", "#FFFFFF",
                CardBackground.PINK, "#EEEEEE", "#000000", "#FF0000", "#111111", "QR-5", "5 bonuses")
        ))
        val card = laidOut(list).getChildAt(0)

        // A completed card is expected to show the card_footer_title string, its description text
        // and the word bonuses in price.
        assertEquals(activity.getString(R.string.card_footer_title), card.findViewById<TextView>(R.id.card_footer).text.toString())
        assertEquals("Show the code at the till", card.findViewById<TextView>(R.id.overview_description).text.toString())
        assertEquals("bonuses", card.findViewById<TextView>(R.id.price).text.toString())
        card.findViewById<View>(R.id.overview_validity).performClick()
        // The button hands on the QR code together with its info text.
        assertEquals(listOf("QR-5" to "5 bonuses"), scanned)
    }
}
