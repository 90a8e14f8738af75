/*
 * Holds three converters from screen actions to voucher intents, each wrapped in a StateSource
 * block. The first two cover both cases of their action: voucher becomes a submit intent carrying
 * its fields, and dismiss, confirm and cancel become back, confirm and close. The third yields
 * confirm only for a placeholder Instance and null otherwise.
 */
package app.mapping.state

import app.cards3.ScreenComponent
import state.StateSource
import presenter.Screen
import ui.coupon.CouponRib
import voucher7.VoucherIntent

object StateResultMappers {

    fun mapFirstState(action: Screen.ScreenAction): StateSource =
        StateSource {
            when (action) {
                is Screen.ScreenAction.Voucher -> VoucherIntent.SubmitIntent(
                    code = action.code,
                    description = action.description,
                    expiryDate = action.expiryDate
                )
                is Screen.ScreenAction.Dismiss -> VoucherIntent.BackIntent
            }
        }

    fun mapSecondState(action: CouponRib.Action): StateSource =
        StateSource {
            when (action) {
                is CouponRib.Action.Confirm -> VoucherIntent.ConfirmIntent
                is CouponRib.Action.Cancel -> VoucherIntent.CloseIntent
            }
        }

    fun mapThirdState(action: ScreenComponent.Placeholder): StateSource =
        StateSource {
            if (action is ScreenComponent.Placeholder.Instance) VoucherIntent.ConfirmIntent else null
        }
}
