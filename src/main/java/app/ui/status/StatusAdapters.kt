package app.ui.status

import app.lottery.Lottery
import state.StateSource
import loyaltycard.PromotionDetailsOverviewAction

fun PromotionDetailsOverviewAction.toStatusSource(): StateSource = object : StateSource {
    override val state: Lottery.Status get() {
        // The when has no else, so a new PromotionDetailsOverviewAction subtype fails to compile until it is mapped
        // here.
        return when (this@toStatusSource) {
            is PromotionDetailsOverviewAction.Loading -> Lottery.Status.Active
            is PromotionDetailsOverviewAction.Idle -> Lottery.Status.Inactive
        }
    }
}
