/*
 * Wraps a PromotionDeck as a StateSource whose state is a MultiActivityVoucher. It copies the
 * deck's banner, limit and activity fields and adds a map of card counters built from the cards
 * passed in.
 */
package app.ui.mapper

import app.multiactivity.MultiActivityVoucher
import app.promotion5.PromotionDeck
import app.section.SectionCard
import state.StateSource

fun PromotionDeck.mapDeck(
    cards: List<SectionCard>,
): StateSource = object : StateSource {
    // A null cardHint becomes an empty card hint. cards is read again on each read of state.
    override val state get() = this@mapDeck.let { deck ->
        MultiActivityVoucher(
            voucherName = deck.voucherName,
            title = deck.title,
            bannerTitle = deck.bannerTitle,
            bannerDescription = deck.bannerDescription,
            bannerBackgroundColor = deck.bannerBackgroundColor,
            bannerPrimaryTextColor = deck.bannerPrimaryTextColor,
            bannerSecondaryTextColor = deck.bannerSecondaryTextColor,
            bannerIcon = deck.bannerIcon,
            bannerImage = deck.bannerImage,
            cardLimit = deck.cardLimit,
            isActive = deck.isActive,
            cardsDips = deck.cardDips,
            cardCounts = cards.associate {
                // associate keeps the last pair for a repeated key, so two cards with the same id
                // leave only the later card's counter.
                it.id to it.counter
            },
            cardHint = deck.cardHint.orEmpty(),
        )
    }
}
