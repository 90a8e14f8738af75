/*
 * Maps a promotion deck together with its card list and checks the voucher that comes out.
 */
package app.ui.mapper

import app.multiactivity.MultiActivityVoucher
import app.promotion5.PromotionDeck
import app.section.SectionCard
import org.junit.Assert.assertEquals
import org.junit.Test

class DeckMapperTest {

    @Test
    fun aPrizeCountsEachCardOnceWithItsLastCounterAndNoHintGivesAnEmptyOne() {
        val deck = PromotionDeck(
            voucherName = "coffee", title = "Coffee", bannerTitle = "", bannerDescription = "",
            bannerBackgroundColor = "#FFFFFF", bannerPrimaryTextColor = "#000000", bannerSecondaryTextColor = "#000000",
            cardLimit = 2, isActive = true, cardDips = mapOf("111" to 1),
        )
        // Card 111 appears twice, with counters 1 and then 3.
        val cards = listOf(SectionCard("111", 1, "#000000"), SectionCard("222", 4, "#000000"), SectionCard("111", 3, "#000000"))

        val voucher = deck.mapDeck(cards).state as MultiActivityVoucher

        // The later 111 entry wins, so its count is 3, neither 1 nor the sum 4.
        assertEquals(mapOf("111" to 3, "222" to 4), voucher.cardCounts)
        assertEquals(mapOf("111" to 1), voucher.cardsDips)
        // The deck supplies no hint, and the voucher gets an empty string.
        assertEquals("", voucher.cardHint)
    }
}
