package app.converters

import app.feature.bralaro.BralaRoAction
import app.feature6.ResultFeature.ResultAction
import state.StateSource

fun ResultAction.asActionProvider(): StateSource = object : StateSource {
    // This when has no else, so adding a ResultAction subtype fails compilation here.
    override fun get(): Any? = when (this@asActionProvider) {
        is ResultAction.Completed -> BralaRoAction.Complete
        is ResultAction.Cancelled -> BralaRoAction.Cancel
    }
}
