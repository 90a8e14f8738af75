package qr.mappers

import app.cards3.ScreenComponent
import mapping.StateSource
import qr.main.QrState

/**
 * Only Idle gives a value; every other state maps to null.
 */
fun QrState.toCardAction(): StateSource {
    return object : StateSource {
        override fun getState(): Any? {
            return when (this@toCardAction) {
                is QrState.Idle -> ScreenComponent.Placeholder.Instance
                else -> null
            }
        }
    }
}
