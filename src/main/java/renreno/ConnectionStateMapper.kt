/*
 * Wraps a NorviTecEffect as a StateSource whose state is a router configuration: toFlowStatus
 * picks LanvaTecRouter screens and toFlowEvent picks receipt overlay screens, and both give null
 * for effects they do not handle.
 */
package renreno

import app.mitavan.NorviTecEffect
import lanvatec.NorviTecReceiptOverlayRouter
import lanvatec.LanvaTecRouter
import state.StateSource

fun NorviTecEffect.toFlowStatus(): StateSource = object : StateSource {
    // A custom getter, so the mapping runs again on each read of state.
    override val state: Any? get() = this@toFlowStatus.let {
        when (it) {
            is NorviTecEffect.ShowScan -> LanvaTecRouter.RouterConfiguration.HistoryEmpty
            is NorviTecEffect.ShowSubmit -> LanvaTecRouter.RouterConfiguration.HistoryOverview
            else -> null
        }
    }
}

fun NorviTecEffect.toFlowEvent(): StateSource = object : StateSource {
    override val state: Any? get() = this@toFlowEvent.let {
        when (it) {
            is NorviTecEffect.ShowRefresh -> NorviTecReceiptOverlayRouter.OverlayConfiguration.OverlayEmpty
            is NorviTecEffect.ShowCard -> NorviTecReceiptOverlayRouter.OverlayConfiguration.ReceiptDetails(it.id, it.date)
            else -> null
        }
    }
}
