/*
 * Wraps an Overlay as a StateSource that yields the default child configuration for BackOverlay
 * and null for every other overlay.
 */
package app.flow

import app.navigation2.Overlay
import app.welvaro.WelvaRoInput
import state.StateSource

fun Overlay.toChildConfigurationFlow() = object : StateSource {
    override val state: Any? get() =
        if (this@toChildConfigurationFlow == Overlay.BackOverlay)
            WelvaRoInput.ChildConfiguration.Default
        else null
}
