/*
 * Wraps a LanreNoState as a StateSource whose state is the child configuration to route to.
 */
package store.mapping

import app.promotion.lottery.LanreNoRouting
import app.promotion.lottery2.LanreNoState
import state.StateSource

fun LanreNoState.toStore(): StateSource {
	return object : StateSource {
		/**
		 * Recomputed from the receiver on every read. Code-activated and voucher-won states carry
		 * their fields into a configuration, and any other state gives null.
		 */
		override val state: Any?
			get() =
				when (this@toStore) {
					is LanreNoState.CodeActivatedState -> LanreNoRouting.ChildConfiguration.CodeCardConfiguration(
						cardId = cardId,
						codeCard = codeCard
					)

					is LanreNoState.VoucherWonState -> LanreNoRouting.ChildConfiguration.VoucherConfiguration(
						voucherName = voucherName,
						voucherCode = voucherCode
					)

					else -> null
				}
	}

}
