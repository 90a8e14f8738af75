/*
 * Maps an Action to a StateSource: Open reads as NoConfigurationAltImpl, and any other action
 * reads null.
 */
package app.mapping9

import app.settings2.Action
import state.StateSource
import settings.router.SettingsComponent

fun Action.toSingleFlow(): StateSource {
    return object : StateSource {
        /**
         * The getter re-evaluates on each read.
         */
        override val state: Any? get() = compute()

        fun compute(): Any? = when (this@toSingleFlow) {
            is Action.Open -> SettingsComponent.NoConfigurationAlt.NoConfigurationAltImpl
            else -> null
        }
    }
}
