/*
 * Wraps an Overlay as a StateSource that maps close and web-page overlays to router configurations
 * and gives null for other overlays.
 */
package app.flow

import app.navigation2.Overlay
import app.welvaro.WelvaRoInputRouter
import state.StateSource

fun Overlay.toFlow() = object : StateSource {
    // Evaluated on each read; the web-page case carries the overlay's webPageTag.
    override val state: Any? get() =
        when (this@toFlow) {
            is Overlay.CloseOverlay ->
                WelvaRoInputRouter.RouterConfiguration.Initial
            is Overlay.OpenWebPageOverlay ->
                WelvaRoInputRouter.RouterConfiguration.WebPageOverlayConfiguration(
                    this@toFlow.webPageTag
                )
            else -> null
        }
}
