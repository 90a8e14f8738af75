package app.rx

import app.screen3.VoucherEffect
import presenter.Screen
import state.StateSource

/** The voucher overview's output as its parent reads it: the [Screen.ScreenAction] of the effect. */
fun VoucherEffect.stateSource(): StateSource = StateSource(this) { effect ->
    when (effect) {
        is VoucherEffect.Dismissed -> Screen.ScreenAction.Dismiss
        is VoucherEffect.VoucherInfo -> Screen.ScreenAction.Voucher(effect.code, effect.description, effect.expiryDate)
    }
}
