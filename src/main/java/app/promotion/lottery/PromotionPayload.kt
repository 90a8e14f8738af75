/*
 * Holds promotion card data and builds the LotteryCard configuration that is passed to the lottery
 * builder.
 */
package app.promotion.lottery

import app.benefits.BenefitsParent
import app.stack2.LotteryCard

class PromotionPayload(val cardId: Int, val codeCard: String, private val parent: BenefitsParent) {

    fun toConfig() = LotteryCard(cardId, codeCard, parent)
}
