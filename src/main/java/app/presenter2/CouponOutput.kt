package app.presenter2

import state.StateSource
import ui.coupon.CouponRib
import voucher.details.StoresIntent

/** The coupon QR's label as its parent reads it: back returns to the voucher, close goes on to pay. */
fun StoresIntent.toStore(): StateSource = StateSource(this) { label ->
    when (label) {
        is StoresIntent.Back -> CouponRib.Action.Confirm
        is StoresIntent.Close -> CouponRib.Action.Cancel
    }
}
