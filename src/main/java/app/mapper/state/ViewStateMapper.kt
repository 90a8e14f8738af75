/*
 * Maps a VoucherEffect to a StateSource whose state is a VoucherListView configuration. Dismissed
 * gives the close config. Opened gives details with card id, code and parent. Redeemed gives
 * voucher name and code. Other effects give null.
 */
package app.mapper.state

import app.stack.VoucherListView
import state.StateSource
import app.voucher.VoucherEffect

@JvmName("mapVoucherEffectState")
fun VoucherEffect.mapViewState(): StateSource {
    return object : StateSource {
        /**
         * Computed on each read. Effects matched only in ProcessStateMapper, such as Backed and
         * Loaded, fall to else here and yield null.
         */
        override val state: Any? get() = compute()

        private fun compute() = when (this@mapViewState) {
            is VoucherEffect.Dismissed -> {
                VoucherListView.VoucherListConfig.CloseConfig
            }

            is VoucherEffect.Opened -> {
                VoucherListView.VoucherListConfig.VoucherDetailsConfig(
                    cardId = this@mapViewState.cardId,
                    codeCard = this@mapViewState.codeCard,
                    parent = this@mapViewState.parent
                )
            }

            is VoucherEffect.Redeemed -> {
                VoucherListView.VoucherListConfig.VoucherCodeConfig(
                    voucherName = this@mapViewState.voucherName,
                    voucherCode = this@mapViewState.voucherCode
                )
            }

            else -> {
                null
            }
        }
    }
}
