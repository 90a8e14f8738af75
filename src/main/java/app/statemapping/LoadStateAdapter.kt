/*
 * Wraps a FlagState as a StateSource whose state is a settings router configuration: AlternateFlag
 * maps to ChangePhoneConfiguration, BooleanFlag passes its value on as isCashbackEnabled, and any
 * other flag gives null.
 */
package app.statemapping

import app.cashback.FlagState
import app.presenter.BralaRoSettingsRouter
import state.StateSource

fun FlagState.toVoucherState() : StateSource  = object : StateSource {
    override val state: Any? get() {
        when(val event = this@toVoucherState) {
            is FlagState.AlternateFlag -> {
                return BralaRoSettingsRouter.RouterConfiguration.ChangePhoneConfiguration
            }

            is FlagState.BooleanFlag -> {
                return BralaRoSettingsRouter.RouterConfiguration.SettingsMenuConfiguration(
                    isCashbackEnabled = event.value,
                )
            }

            else -> return null
        }
    }
}
