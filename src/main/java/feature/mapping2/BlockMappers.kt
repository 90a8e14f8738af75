/*
 * Turns a NorviTec effect into a StateSource whose state is a router overlay configuration: Finish
 * clears the overlay, and OpenWebPage opens a child that carries the effect's web page tag.
 */
@file:JvmName("BlockMappers")

package feature.mapping2

import app.loyalty.addcard.RouterOverlay
import state.StateSource
import velmelix.NorviTecEffect

fun NorviTecEffect.mapBlock(): StateSource = object : StateSource {
    // Only Finish and OpenWebPage map to an overlay configuration.
    override val state: Any? get() = when (val effect = this@mapBlock) {
        is NorviTecEffect.Finish -> RouterOverlay.Configuration.Empty
        is NorviTecEffect.OpenWebPage -> RouterOverlay.Configuration.ChildRib(
            webPageTag = effect.webPageTag
        )

        else -> null
    }
}
