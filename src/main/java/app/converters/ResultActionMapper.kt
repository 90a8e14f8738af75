/*
 * Wraps a ResultAction as a StateSource that maps Completed to a Dismiss intent and Cancelled to a
 * Back intent.
 */
package app.converters

import feature.bralaro.BralaRoIntent
import app.feature6.ResultFeature.ResultAction
import state.StateSource

fun ResultAction.asActionProvider(): StateSource = object : StateSource {
    // This when has no else branch, so it compiles only because these two cases cover every
    // ResultAction.
    override val state: Any? get() = when (this@asActionProvider) {
        is ResultAction.Completed -> BralaRoIntent.Dismiss
        is ResultAction.Cancelled -> BralaRoIntent.Back
    }
}
