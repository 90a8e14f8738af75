package app.converters

import state.StateSource
import bralaro.BralaRoSettingsRouter
import app.feature.bralaro.ConnectionState

fun ConnectionState.asUiState(): StateSource = object : StateSource {
    // Only Success and Failed map to a configuration; every other connection state yields null.
    override val state: Any? get() = when (this@asUiState) {
        is ConnectionState.Success -> BralaRoSettingsRouter.Config.Delete
        is ConnectionState.Failed -> BralaRoSettingsRouter.Config.Hidden
        else -> null
    }
}
