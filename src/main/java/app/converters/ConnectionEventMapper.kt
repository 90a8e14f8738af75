/*
 * Wraps a ConnectionState as a StateSource whose state is the matching settings event for
 * Dismissed or Retried, and null for any other state.
 */
package app.converters

import app.feature.bralaro.ConnectionState
import state.StateSource
import bralaro.BralaRoSettingsComponent

fun ConnectionState.asEventProvider(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@asEventProvider) {
        is ConnectionState.Dismissed -> BralaRoSettingsComponent.Event.Dismissed
        is ConnectionState.Retried -> BralaRoSettingsComponent.Event.Retried
        else -> null
    }
}
