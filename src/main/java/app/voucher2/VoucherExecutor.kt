/*
 * Maps each VoucherIntent to exactly one published label. Its message type is Nothing, so it
 * dispatches no messages and the Marker state stays at its initial value. AddVoucher and Redeem
 * copy their fields into matching labels, Refresh becomes Cleared and Dismiss becomes Idle.
 */
package app.voucher2

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * VoucherState values are published as labels, while Marker is the store state.
 */
class VoucherExecutor : CoroutineExecutor<VoucherIntent, Nothing, Marker, Nothing, VoucherState>() {
    override fun executeIntent(intent: VoucherIntent) {
        when (intent) {
            is VoucherIntent.Dismiss -> publish(VoucherState.Idle)
            is VoucherIntent.AddVoucher -> publish(
                VoucherState.VoucherAdded(
                    voucherName = intent.voucherName,
                    voucherCode = intent.voucherCode
                )
            )
            is VoucherIntent.Redeem -> publish(
                VoucherState.Redeemed(
                    index = intent.index,
                    codeCard = intent.codeCard,
                    parent = intent.parent
                )
            )
            is VoucherIntent.Refresh -> publish(VoucherState.Cleared)
        }
    }
}
