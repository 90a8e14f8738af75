/*
 * Groups a card's position, its codeCard string and its BenefitsParent.
 */
package app.stack2

import app.benefits.BenefitsParent

class LotteryCard(
    val position: Int,
    val codeCard: String,
    val parent: BenefitsParent
)
