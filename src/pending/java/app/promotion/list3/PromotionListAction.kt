package app.promotion.list3

import state.StateHolder
import app.promotion.view.Tab

sealed interface PromotionListAction : StateHolder
{
    // Same tab-only equality as the intent, but with no default tab, so the tab must always be
    // supplied.
    class OpenPromotionList(val tab: Tab) : PromotionListAction {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPromotionList) return false

            return tab == other.tab
        }

        override fun hashCode(): Int = tab.hashCode()

        override fun toString(): String =
            "OpenPromotionList(tab=$tab)"
    }


    // There is no Refresh action because refresh is handled inside the actor.
    object Close : PromotionListAction

    class SelectPromotion(val promotionId: Int) : PromotionListAction

    class VoucherCodeEntered(val voucherName: String, val voucherCode: String) : PromotionListAction
}
