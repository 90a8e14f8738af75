/*
 * Adapts a check-voucher display result into a state source whose state is recomputed on each
 * read; Completed maps to the Ready action.
 */
package app.feedback.util

import checkvoucher.display.CheckVoucherDataDisplayResult
import state.StateSource
import voucher4.PromotionDetailsOverviewIntent

fun CheckVoucherDataDisplayResult.toStateSource(): StateSource {
    return object : StateSource {
        override val state: PromotionDetailsOverviewIntent.Actions get() = when (this@toStateSource) {
            CheckVoucherDataDisplayResult.Completed -> PromotionDetailsOverviewIntent.Actions.Ready
        }
    }
}
