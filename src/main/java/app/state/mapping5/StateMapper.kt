/*
 * Wraps a FeatureState in a StateSource whose state getter maps it on every read; Exhausted, the
 * only case handled, becomes Idle.
 */
package app.state.mapping5

import app.melrodor.FeatureState
import app.selection.ui.MelroDorComponent
import state.StateSource

fun FeatureState.toModelSource(): StateSource =
    object : StateSource {
        override val state: MelroDorComponent.State get() {
            return when (this@toModelSource) {
                is FeatureState.Exhausted -> MelroDorComponent.State.Idle
            }
        }
    }
