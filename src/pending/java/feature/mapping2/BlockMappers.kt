@file:JvmName("BlockMappers")

package feature.mapping2

import app.loyalty.addcard.RouterOverlay
import state.StateSource
import velmelix.NorviTecEffect

fun NorviTecEffect.mapBlock(): StateSource = object : StateSource {
    // Only Finish and OpenWebPage map to an overlay configuration; the web page opens with no
    // phone.
    override fun state(): Any? = when (val effect = this@mapBlock) {
        is NorviTecEffect.Finish -> RouterOverlay.Configuration2.Empty
        is NorviTecEffect.OpenWebPage -> RouterOverlay.Configuration2.WebPageConfig(
            tag = effect.webPageTag,
            phone = null
        )

        else -> null
    }
}
