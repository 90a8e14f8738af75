/*
 * Maps the screen's ExternalOutput into a ValroTroIntent inside a StateSource: Dismissed yields
 * Refresh and Closed yields Reload.
 */
package mapping2

import app.screen2.ScreenComponent.ExternalOutput
import valrotro.ValroTroIntent
import state.StateSource

fun ExternalOutput.externalOutputToStatus(): StateSource =
    StateSource {
        when (this) {
            is ExternalOutput.Dismissed -> ValroTroIntent.Refresh
            is ExternalOutput.Closed -> ValroTroIntent.Reload
        }
    }
