/*
 * Wraps a FlagState as a StateSource yielding EmptyChildConfiguration for DefaultFlag and null for
 * every other flag, checked again on each read.
 */
package app.statemapping

import app.cashback.FlagState
import app.presenter.BralaRoSettings
import state.StateSource

fun FlagState.toOtherState() : StateSource = object : StateSource {
    override val state: Any? get() {
        return if (this@toOtherState is FlagState.DefaultFlag) {
            BralaRoSettings.ChildConfiguration.EmptyChildConfiguration
        } else {
            null
        }
    }
}
