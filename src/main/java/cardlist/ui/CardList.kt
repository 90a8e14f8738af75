/*
 * Bundles a card list with its selection details and BenefitsParent.
 */
package cardlist.ui

import app.benefits.BenefitsParent

class CardList(
    val cardList: List<*>,
    val selectedIndex: Int,
    val cardName: String?,
    val selectedCardNumber: String,
    val parent: BenefitsParent
)
