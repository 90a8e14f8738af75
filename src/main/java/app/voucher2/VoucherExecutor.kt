package app.voucher2

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * VoucherState values are dispatched as messages, while Marker is the store state.
 */
class VoucherExecutor : CoroutineExecutor<VoucherIntent, Nothing, Marker, VoucherState, Nothing>() {
    /**
     * getState is never read, because each dispatched value depends only on the intent.
     */
    override fun executeIntent(intent: VoucherIntent) {
        when (intent) {
            is VoucherIntent.Dismiss -> dispatch(VoucherState.Idle)
            is VoucherIntent.AddVoucher -> dispatch(
                VoucherState.VoucherAdded(
                    voucherName = intent.voucherName,
                    voucherCode = intent.voucherCode
                )
            )
            is VoucherIntent.Redeem -> dispatch(
                VoucherState.Redeemed(
                    index = intent.index,
                    codeCard = intent.codeCard,
                    parent = intent.parent
                )
            )
            is VoucherIntent.Refresh -> dispatch(VoucherState.Cleared)
        }
    }
}
