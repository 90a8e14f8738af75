/*
 * Wraps a QrState in a StateSource. Its state is the placeholder component for Idle and null for
 * every other QrState.
 */
package qr.mappers

import app.cards3.ScreenComponent
import state.StateSource
import qr.main.QrState

fun QrState.toCardAction(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            return when (this@toCardAction) {
                is QrState.Idle -> ScreenComponent.Placeholder.Instance
                else -> null
            }
        }
    }
}
