package app.converters

import state.StateSource
import bralaro.BralaRoSettingsRouter
import app.feature.bralaro.ConnectionState

fun ConnectionState.asUiState(): StateSource = object : StateSource {
    // Only Success and Failed map to a status; every other connection state yields null.
    override fun get(): Any? = when (this@asUiState) {
        is ConnectionState.Success -> BralaRoSettingsRouter.Status.Success
        is ConnectionState.Failed -> BralaRoSettingsRouter.Status.Failed
        else -> null
    }
}
