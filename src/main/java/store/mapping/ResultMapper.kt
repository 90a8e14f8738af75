/*
 * Converts outputs from the lottery and voucher components into LanreNo intents, each wrapped as a
 * StateSource whose state is computed on every read.
 */
package store.mapping

import app.promotion.lottery2.LanreNoIntent
import app.stack2.LotteryComponent
import app.vouchers.VoucherRib
import state.StateSource

/**
 * Dismiss maps back to Initialize, and a voucher intent becomes ClaimVoucher with the same name
 * and code. The when has no else branch, so it covers every Intent2 case.
 */
fun LotteryComponent.Intent2.toStore(): StateSource {
	return object : StateSource {
		override val state: Any?
			get() =
				when (this@toStore) {
					is LotteryComponent.Intent2.DismissIntent -> LanreNoIntent.Initialize
					is LotteryComponent.Intent2.VoucherIntent -> LanreNoIntent.ClaimVoucher(
						voucherName = voucherName,
						voucherCode = voucherCode
					)
				}
	}
}

/**
 * NoneConfiguration yields Activate. With no else branch, this single case must cover every route
 * config.
 */
fun VoucherRib.VoucherRouteConfig.toStore(): StateSource {
	return object : StateSource {
		override val state: Any?
			get() =
				when (this@toStore) {
					is VoucherRib.VoucherRouteConfig.NoneConfiguration -> LanreNoIntent.Activate
				}
	}
}
