/*
 * Checks that PromotionReducer merges server Content into a seeded PromotionActivityState, and
 * that the reduced state survives a round trip through a Parcel. The seeded state holds a card
 * number that Content lacks, so the first test shows which fields are kept and which are replaced.
 * Robolectric supplies a working Parcel.
 */
package promotion2

import android.os.Parcel
import cardpending.model.CardInfo
import cardpending.model.CardPending
import cardpending.model.VoucherCardViewRenderer
import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionReducerTest {

    private val reducer: Reducer<PromotionActivityState, PromotionState> = PromotionReducer()
    /**
     * Runs a single reduce call with the reducer as receiver, since reduce is an extension on the
     * state declared inside Reducer.
     */
    private fun PromotionActivityState.after(msg: PromotionState) = with(reducer) { reduce(msg) }

    private val seeded = PromotionActivityState(
        header = "h.png", title = "Autumn", description = "Win", backgroundColor = "#fff", primaryTextColor = "#000",
        cardPending = CardPending(cardNumber = "4780001", isPending = true),
    )
    private val voucher = VoucherCardViewRenderer(null, "Tea", "Free tea", "TEA", "T-1", null)

    private fun content() = PromotionState.Content(
        header = "h2.png", title = "Autumn", description = "Win more", conditionUrl = "https://example.org/rules",
        info = CardInfo("Info", "i"), benefits = CardInfo("Benefits", "b"), participationConditions = CardInfo("Rules", "Buy twice"),
        vouchers = listOf(voucher), chances = 3, finalChances = 5, isPending = false,
        backgroundColor = "#eee", primaryTextColor = "#111", secondaryTextColor = "#222", buttonText = "Join",
    )

    @Test
    fun contentKeepsTheCardNumberAndTakesPendingChancesAndConditionsFromTheServer() {
        val state = seeded.after(content())

        // Only cardNumber 4780001 comes from the seeded state. isPending false, chances 3 and
        // finalChances 5 come from Content, and conditionTitle takes the title of
        // participationConditions, Rules.
        assertEquals(CardPending("4780001", isPending = false, chances = 3, finalChances = 5, conditionTitle = "Rules"), state.cardPending)
        // conditionDescription takes the text of participationConditions, Buy twice.
        assertEquals("Buy twice", state.conditionDescription)
        assertEquals("Join", state.foregroundColor)
        assertEquals(listOf(voucher), state.vouchers)
    }

    @Test
    fun theStateWithItsVouchersSurvivesAParcel() {
        val state = seeded.after(content())
        val parcel = Parcel.obtain()
        parcel.writeParcelable(state, 0)
        // Rewinds the parcel so reading starts where the object was written.
        parcel.setDataPosition(0)

        // The state class's loader is passed so the Parcelable creator, and the nested vouchers
        // and card data, can be found on reading.
        val restored = parcel.readParcelable<PromotionActivityState>(PromotionActivityState::class.java.classLoader)

        assertEquals(state.vouchers, restored!!.vouchers)
        assertEquals(state.cardPending, restored.cardPending)
        // recycle returns the parcel to its pool; it must not be touched afterwards.
        parcel.recycle()
    }
}
