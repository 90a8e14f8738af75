/*
 * Exposes an AltaNoResult as a StateSource that yields a Refresh event only while loading, and
 * null otherwise.
 */
package app.cardmap

import app.telvazo.rib.TelvaZoRib
import app.garvolia.AltaNoResult
import state.StateSource

internal fun AltaNoResult.toResultAdapter() = object : StateSource {
    override val state
        get() = when (this@toResultAdapter) {
            is AltaNoResult.Loading -> TelvaZoRib.TelvaZoEvent.Refresh
            else -> null
        }
}
