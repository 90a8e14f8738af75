/*
 * Turns screen events, document actions and loading states into NorviTecIntent values, each
 * wrapped as a StateSource whose getter maps the receiver on every read.
 */
package renreno

import app.mitavan.NorviTecIntent
import lanvatec.LanvaTec
import state.StateSource
import gallenex.DocumentActions
import app.permissions.ScreenView

fun ScreenView.ScreenEvent.toFlowResult(): StateSource = object : StateSource {
    // Failure clears, success submits; ScreenEvent is no sealed type, so any other event gives null.
    override val state: Any? get() = this@toFlowResult.let {
        when (it) {
            is ScreenView.ScreenEvent.Failed -> NorviTecIntent.Clear
            is ScreenView.ScreenEvent.Loaded -> NorviTecIntent.Submit
            else -> null
        }
    }
}

fun DocumentActions.Action.toFlowAction(): StateSource = object : StateSource {
    override val state: Any? get() = this@toFlowAction.let {
        // No else branch: this compiles only while the two cases cover every Action, so any new
        // Action kind needs a branch here.
        when (it) {
            is DocumentActions.Action.Refresh -> NorviTecIntent.Refresh
            is DocumentActions.Action.Scan -> NorviTecIntent.Scan
        }
    }
}

fun LanvaTec.LoadingState.toFlowSignal(): StateSource = object : StateSource {
    override val state: Any? get() = this@toFlowSignal.let {
        // Only LoadingStateImpl is matched and there is no else, so every loading state maps to
        // Dismiss.
        when (it) {
            is LanvaTec.LoadingState.LoadingStateImpl -> NorviTecIntent.Dismiss
        }
    }
}
