package news.mapping

import state.StateSource
import model.state
import app.voucher2.VoucherState
import app.router.bind.VoucherListComponent

/**
 * Only Idle shows loading; every other state yields null.
 */
fun VoucherState.toLoadingState(): StateSource = state {
    when (this@toLoadingState) {
        is VoucherState.Idle -> VoucherListComponent.Loading.Shown
        else -> null
    }
}
