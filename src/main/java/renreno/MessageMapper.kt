/*
 * Maps a NorviTecEffect to LanvaTec content: ShowBack gives empty content, ShowReceipt carries its
 * data into loaded content, and any other effect gives null.
 */
package renreno

import app.mitavan.NorviTecEffect
import lanvatec.LanvaTec
import state.StateSource

fun NorviTecEffect.toFlowMessage(): StateSource = object : StateSource {
    override val state: Any? get() = this@toFlowMessage.let {
        when (it) {
            is NorviTecEffect.ShowBack -> LanvaTec.ContentState.EmptyContentState
            is NorviTecEffect.ShowReceipt -> LanvaTec.ContentState.LoadedContentState(it.data)
            else -> null
        }
    }
}
