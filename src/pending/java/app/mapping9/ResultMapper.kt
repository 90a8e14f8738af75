package app.mapping9

import app.settings2.Action
import state.StateSource
import settings.router.SettingsRouter

/**
 * Only Close, Pause, Switch2 and Resume map to a configuration; other actions read as null,
 * recomputed on every read.
 */
fun Action.toFlow(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        fun compute(): Any? = when (val action = this@toFlow) {
            is Action.Close -> SettingsRouter.Configuration2.PinCodeChangeConfig
            is Action.Pause -> SettingsRouter.Configuration2.MainConfig
            is Action.Switch2 -> SettingsRouter.Configuration2.BralaRoConfig(action.isEnabled())
            is Action.Resume -> SettingsRouter.Configuration2.BralaRoInputConfig
            else -> null
        }
    }
}
