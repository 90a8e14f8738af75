/*
 * Labels the voucher executor publishes: Dismissed, or VoucherInfo carrying a voucher's code,
 * description and expiry date.
 */
package app.screen3

import state.StateHolder

public sealed interface VoucherEffect : StateHolder {
    public object Dismissed: VoucherEffect

    public class VoucherInfo(
        public val code: String,
        public val description: String,
        public val expiryDate: String,
    ): VoucherEffect
}
