/*
 * Lists the one-off effects the view model publishes, including opening a claimed voucher.
 */
package app.midara

import state.StateHolder

sealed interface PrizeEffect: StateHolder {

    object DismissEffect : PrizeEffect

    object ClosePrizesEffect : PrizeEffect

    data class OpenVoucherDetails(val voucherName:String, val voucherCode:String): PrizeEffect
}
