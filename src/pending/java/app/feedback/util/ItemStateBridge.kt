package app.feedback.util

import checkvoucher.display.ExportTarget
import state.StateSource
import voucher4.PromotionDetailsOverviewIntent

fun ExportTarget.toStateSource(): StateSource<PromotionDetailsOverviewIntent> {
    return object : StateSource<PromotionDetailsOverviewIntent> {
        /**
         * The when has no else branch, so every new ExportTarget case must be mapped here.
         */
        override fun currentState(): PromotionDetailsOverviewIntent = when (this@toStateSource) {
            ExportTarget.Default -> PromotionDetailsOverviewIntent.Actions.Ready
        }
    }
}
