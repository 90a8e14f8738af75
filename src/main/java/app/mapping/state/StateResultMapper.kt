/*
 * Turns a voucher action into a StateSource: clear gives the QR route, show gives the details
 * route with code, description and expiry date, and any other action gives null.
 */
package app.mapping.state

import state.StateSource
import app.vouchers.VoucherRouter
import voucher7.VoucherAction

object StateResultMapper {

    fun toResult(action: VoucherAction): StateSource = StateSource {
        if (action is VoucherAction.ClearAction) {
            VoucherRouter.VoucherRouterConfiguration.QrConfig
        } else if (action is VoucherAction.ShowVoucherAction) {
            VoucherRouter.VoucherRouterConfiguration.DetailsQrConfig(action.code, action.description, action.expiryDate)
        } else null
    }
}
