package renreno

import app.mitavan.NorviTecEffect
import lanvatec.LanvaTec
import state.StateSource

/**
 * ShowBack yields empty content, and ShowReceipt carries its receipt; any other effect yields
 * null.
 */
fun NorviTecEffect.toFlowMessage(): StateSource = object : StateSource {
    override fun get(): Any? = this@toFlowMessage.let {
        when (it) {
            is NorviTecEffect.ShowBack -> LanvaTec.ContentState.EmptyContentState
            is NorviTecEffect.ShowReceipt -> LanvaTec.ContentState.LoadedContentState(it.receipt)
            else -> null
        }
    }
}
