/*
 * Maps only the Idle voucher state to an empty list state, and every other state yields null.
 */
package news.mapping

import state.StateSource
import app.voucher2.VoucherState
import app.router.bind.VoucherListComponent

fun VoucherState.toLoadingState(): StateSource = StateSource {
    when (this@toLoadingState) {
        is VoucherState.Idle -> VoucherListComponent.VoucherListState.Empty
        else -> null
    }
}
