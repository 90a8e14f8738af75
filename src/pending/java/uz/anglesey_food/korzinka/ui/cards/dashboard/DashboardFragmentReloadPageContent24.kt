/*
 * Runnable that moves the card pager to the focused card's page without animation while the
 * fragment is added, then clears the focus in every case.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import uz.anglesey_food.korzinka.room.entity.CardDb

private class DashboardFragmentReloadPageContent24(
    private val owner: DashboardFragmentReloadPageContent2,
    private val cardList: List<CardDb?>,
) : Runnable {

    override fun run() {
        owner.owner.run {
            // Skipping when the fragment is not added keeps its views untouched; the focus is
            // still cleared below.
            if (isAdded) {
                if (cardList.isNotEmpty()) {
                    // Page of the focused card; the first page when no card is focused
                    var index = 0
                    focusCardNumber?.let { number ->
                        index =
                            cardList.indexOfFirst { card ->
                                number == card?.cardCode
                            }
                    }
                    vp_card?.setCurrentItem(index, false)
                }
            }
            // This runs outside the isAdded check, so a focus request is used at most once, even
            // if the pager was not moved.
            focusCardNumber = null
        }
    }
}
