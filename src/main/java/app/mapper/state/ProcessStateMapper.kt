/*
 * Maps a VoucherEffect to a StateSource whose state is the voucher list router's overlay
 * configuration. Backed gives the empty configuration. Loaded gives a card overlay built from the
 * loaded data plus the effect's parent. Any other effect gives null.
 */
package app.mapper.state

import app.stack.VoucherListRouterOverlay
import state.StateSource
import app.voucher.VoucherEffect

@JvmName("mapVoucherEffectState")
fun VoucherEffect.mapState(): StateSource {
    return object : StateSource {
        /**
         * Each read rebuilds the configuration by calling compute again.
         */
        override val state: Any? get() = compute()

        private fun compute() = when (this@mapState) {
            is VoucherEffect.Backed -> {
                VoucherListRouterOverlay.Configuration.EmptyConfiguration
            }

            is VoucherEffect.Loaded -> {
                VoucherListRouterOverlay.Configuration.CardConfigurationOverlay(
                    image = this@mapState.data.image,
                    title = this@mapState.data.title,
                    description = this@mapState.data.description,
                    voucherName = this@mapState.data.voucherName,
                    voucherCode = this@mapState.data.voucherCode,
                    imagePath = this@mapState.data.imagePath,
                    benefitParent = this@mapState.parent
                )
            }

            else -> {
                null
            }
        }
    }
}
