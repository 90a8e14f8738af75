/*
 * Wraps a voucher check response in a StateSource that builds VoucherDetails from its getters,
 * passed by position in constructor order.
 */
package ui2

import state.StateSource
import voucher2.VoucherDetails
import voucher6.VoucherCheckDataResponse

fun VoucherCheckDataResponse.map() = StateSource {
    VoucherDetails(
        getBalance(),
        getDescription(),
        getDiscount(),
        getExpiryDate(),
        getActive(),
        getDiscountMode(),
        getValue(),
        getVoucherCode()
    )
}
