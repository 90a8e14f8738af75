/*
 * Pairs a MultiActivityVoucher prize with its PromotionDetailsOverviewState in one read-only
 * holder.
 */
package app.promotions

import app.multiactivity.MultiActivityVoucher
import app.promotion2.PromotionDetailsOverviewState

class PrizeWithDetails(
    val prize: MultiActivityVoucher,
    val promotionDetailsState: PromotionDetailsOverviewState
)
