package renreno

import app.mitavan.NorviTecIntent
import lanvatec.LanvaTec
import state.StateSource
import gallenex.DocumentActions
import presenter2.PresenterResult

fun PresenterResult.Outcome.toFlowResult(): StateSource = object : StateSource {
    // This when has no else branch, so it must cover every Outcome and never yields null; failure
    // clears, success submits.
    override fun get(): Any? = this@toFlowResult.let {
        when (it) {
            is PresenterResult.Outcome.Failure -> NorviTecIntent.Clear
            is PresenterResult.Outcome.Success -> NorviTecIntent.Submit
        }
    }
}

fun DocumentActions.Action.toFlowAction(): StateSource = object : StateSource {
    override fun get(): Any? = this@toFlowAction.let {
        // With no else branch, a new action subtype stops this from compiling until it is mapped.
        when (it) {
            is DocumentActions.Action.Refresh -> NorviTecIntent.Refresh
            is DocumentActions.Action.Scan -> NorviTecIntent.Scan
        }
    }
}

fun LanvaTec.LoadingState.toFlowSignal(): StateSource = object : StateSource {
    override fun get(): Any? = this@toFlowSignal.let {
        // LoadingStateImpl is the only case, so every loading state dismisses.
        when (it) {
            is LanvaTec.LoadingState.LoadingStateImpl -> NorviTecIntent.Dismiss
        }
    }
}
