/*
 * Three StateHolder variants: go back, close, or open the web page a WebPageTag names.
 */
package app.navigation2

import state.StateHolder
import app.webpage3.WebPageTag

sealed interface Overlay : StateHolder {
    object BackOverlay : Overlay
    object CloseOverlay : Overlay
    data class OpenWebPageOverlay(val webPageTag: WebPageTag) : Overlay
}
