package app.mapping9

import app.settings2.Action
import state.StateSource
import settings.router.SettingsRouter

/**
 * Only Dismiss, Back, Check and Refresh map to a configuration; other actions read as null,
 * recomputed on every read.
 */
fun Action.toFlow(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        fun compute(): Any? = when (val action = this@toFlow) {
            is Action.Dismiss -> SettingsRouter.Configuration.PinCodeChange
            is Action.Back -> SettingsRouter.Configuration.Main
            is Action.Check -> SettingsRouter.Configuration.BralaRoOutput(action.isChecked())
            is Action.Refresh -> SettingsRouter.Configuration.BralaRoInput
            else -> null
        }
    }
}
