/*
 * Adapts VoucherDetails into a StateSource whose state reads CouponState.Ready for Loaded and
 * CouponState.Default for Empty, evaluated again on every read.
 */
package app.state.adapter2

import state.StateSource
import preferences.VoucherDetails
import ui.coupon.CouponState

val VoucherDetails.toStore
    get() = object : StateSource {
        override val state: Any
            get() = when (val details = this@toStore) {
                is VoucherDetails.Loaded -> CouponState.Ready
                is VoucherDetails.Empty -> CouponState.Default
            }
    }
