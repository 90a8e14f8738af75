package app.router2

import app.benefits.BenefitsParent
import cardlist.ui.CardList

class PromotionDetailsPayload(
    private val cardList: List<@JvmWildcard Any>,
    private val position: Int,
    private val title: String?,
    private val selectedCardNumber: String,
    private val parent: BenefitsParent
) {

    /**
     * Each call builds a new input from the same fields; position is not checked here.
     */
    fun toInput(): CardList {
        return CardList(cardList, position, title, selectedCardNumber, parent)
    }
}
