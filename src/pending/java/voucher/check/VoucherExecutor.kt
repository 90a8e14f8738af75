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

internal class VoucherExecutor(
    private val producer: CodeValidator,
) : BaseExecutor<VoucherIntent, VoucherResult, VoucherState>() {

    /**
     * Each intent emits exactly one result, synchronously; the current state is never consulted.
     */
    override fun handleIntent(intent: VoucherIntent, getState: () -> VoucherState) {
        when (intent) {
            // Load and EnterCode both end in Reset.
            Load -> {
                emit(Reset)
            }
            is SelectVoucher -> {
                emit(Loaded(intent.voucherData))
            }
            Dismiss -> {
                emit(Empty)
            }

            is EnterCode -> {
                producer.isCodeValid(intent.code).also {
                    emit(result = Reset)
                }
            }

            is Refresh -> {
                emit(result = Loading)
            }
        }
    }


}
