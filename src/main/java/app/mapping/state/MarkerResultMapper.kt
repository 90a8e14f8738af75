/*
 * Gives a StateSource that yields NoneConfiguration for a load action and null for every other
 * action.
 */
package app.mapping.state

import state.StateSource
import app.vouchers.VoucherRib
import voucher7.VoucherAction

object MarkerResultMapper {

    fun toResult(action: VoucherAction): StateSource = StateSource {
        if (action is VoucherAction.LoadAction) VoucherRib.VoucherRouteConfig.NoneConfiguration else null
    }
}
