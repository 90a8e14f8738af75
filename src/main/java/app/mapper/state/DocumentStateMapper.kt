package app.mapper.state

import state.StateSource
import app.voucher.VoucherIntent
import app.voucher3.VoucherScreen

@JvmName("mapVoucherActionState")
fun VoucherScreen.VoucherAction.mapState(): StateSource {
    return object : StateSource {
        /**
         * The getter calls compute on every read, so each access builds a new intent object.
         */
        override val state: Any? get() = compute()

        /**
         * VoucherScreen action to VoucherIntent: dismiss becomes Back, a code action becomes
         * Redeem with its name and code, and a benefit parent action becomes Open. With no else
         * branch, a new action subtype must get a case here.
         */
        private fun compute() = when (this@mapState) {
            is VoucherScreen.VoucherAction.DismissAction -> {
                VoucherIntent.Back
            }
            is VoucherScreen.VoucherAction.VoucherCodeAction -> {
                VoucherIntent.Redeem(
                    voucherName = this@mapState.voucherName,
                    voucherCode = this@mapState.voucherCode
                )
            }
            is VoucherScreen.VoucherAction.BenefitParentAction -> {
                VoucherIntent.Open(parent = this@mapState.parent)
            }
        }
    }
}
