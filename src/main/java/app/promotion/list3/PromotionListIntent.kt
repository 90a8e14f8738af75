/*
 * Lists what the promotion list screen can request. The actor turns each request into a label,
 * except Refresh, which reloads input.
 */
package app.promotion.list3

import app.promotion.view.Tab

sealed interface PromotionListIntent {
    /**
     * With no argument the tab is Promotions, and equality and the hash depend only on the tab.
     */
    class OpenPromotionList(val tab: Tab = Tab.Promotions) : PromotionListIntent {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPromotionList) return false

            return tab == other.tab
        }

        override fun hashCode(): Int = tab.hashCode()

        override fun toString(): String =
            "OpenPromotionList(tab=$tab)"
    }

    object Refresh : PromotionListIntent

    object Close : PromotionListIntent

    class SelectPromotion(val promotionId: Int) : PromotionListIntent

    class VoucherCodeEntered(val voucherName: String, val voucherCode: String) : PromotionListIntent
}
