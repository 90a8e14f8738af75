/*
 * Turns each voucher intent into a single published result that the store reduces into its state.
 * Load publishes Reset, SelectVoucher publishes Loaded with its details, Dismiss publishes Empty
 * and Refresh publishes Loading.
 */
package voucher.check

import app.voucher4.CodeValidator
import executor.BaseExecutor
import voucher.check.VoucherIntent.Dismiss
import voucher.check.VoucherIntent.EnterCode
import voucher.check.VoucherIntent.Load
import voucher.check.VoucherIntent.Refresh
import voucher.check.VoucherIntent.SelectVoucher
import voucher.check.VoucherResult.Empty
import voucher.check.VoucherResult.Loaded
import voucher.check.VoucherResult.Loading
import voucher.check.VoucherResult.Reset

class VoucherExecutor(
    private val producer: CodeValidator,
) : BaseExecutor<VoucherIntent, Nothing, VoucherState, Nothing, VoucherResult>() {

    override fun executeIntent(intent: VoucherIntent, getState: () -> VoucherState) {
        when (intent) {
            Load -> {
                publish(Reset)
            }
            is SelectVoucher -> {
                publish(Loaded(intent.voucherData))
            }
            Dismiss -> {
                publish(Empty)
            }

            is EnterCode -> {
                // The code is passed to the validator, and then Reset is published.
                producer.isCodeValid(intent.code).also {
                    publish(Reset)
                }
            }

            is Refresh -> {
                publish(Loading)
            }
        }
    }


}
