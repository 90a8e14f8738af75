/*
 * Runs PrizeReducer over PromotionPrizeDetailsState to check how PrizeExchanged treats the
 * selected prize. A refreshed coffee voucher in the new list replaces the selected one, and the
 * selection is dropped when coffee is missing. Starting with no details state, the exchanged list
 * is not stored at all.
 */
package app.midara

import app.multiactivity.MultiActivityVoucher
import app.promotion2.PromotionDetailsOverviewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class PrizeReducerTest {

    /**
     * Name and title are both set to name; only the name and cardLimit vary between the tests.
     */
    private fun voucher(name: String, limit: Int = 1) = MultiActivityVoucher(
        voucherName = name, title = name, bannerTitle = "", bannerDescription = "",
        bannerBackgroundColor = "#FFFFFF", bannerPrimaryTextColor = "#000000",
        bannerSecondaryTextColor = "#000000", bannerIcon = null, bannerImage = null,
        cardLimit = limit, isActive = true, cardCounts = emptyMap(), cardsDips = emptyMap(), cardHint = "",
    )

    /**
     * Applies one message through PrizeReducer.reduce with this state as the receiver.
     */
    private fun PromotionPrizeDetailsState.after(msg: PrizeMessage) = with(PrizeReducer()) { reduce(msg) }

    /**
     * The shared starting state: coffee selected and details with id 7.
     */
    private val loaded = PromotionPrizeDetailsState().after(
        PrizeMessage.Loaded(voucher("coffee"), PromotionDetailsOverviewState(id = 7)),
    )

    @Test
    fun aRefreshKeepsTheSelectedPrizeInStepWithTheNewPrizeList() {
        val refreshed = voucher("coffee", limit = 3)
        val state = loaded.after(PrizeMessage.PrizeExchanged(null, listOf(voucher("tea"), refreshed), emptyList()))

        // assertSame shows that the reducer takes the voucher object from the new list, with
        // cardLimit 3, and not the old coffee voucher or a copy of it.
        assertSame(refreshed, state.prize)
        // The list keeps the order it was sent in: tea, then coffee.
        assertEquals(listOf("tea", "coffee"), state.promotionDetailsState!!.prizeShell!!.map { it.voucherName })
        // The id set by Loaded survives the exchange.
        assertEquals(7, state.promotionDetailsState!!.id)
    }

    @Test
    fun aPrizeGoneFromTheListIsDroppedAndWithoutDetailsTheListsAreNotKept() {
        assertNull(loaded.after(PrizeMessage.PrizeExchanged(null, listOf(voucher("tea")), null)).prize)

        // A fresh state has no details, so even with a list in the message nothing is kept.
        val noDetails = PromotionPrizeDetailsState().after(PrizeMessage.PrizeExchanged(null, listOf(voucher("tea")), null))
        assertNull(noDetails.prize)
        assertNull(noDetails.promotionDetailsState)
    }
}
