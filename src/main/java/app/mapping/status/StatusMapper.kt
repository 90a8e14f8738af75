/*
 * Wraps a NoopHandler in a StateSource whose state is always Rib.DialogChildRecord.Closed,
 * whatever the handler.
 */
package app.mapping.status

import core.singleton.NoopHandler
import state.StateSource
import app.sync2.Rib

fun NoopHandler.toStatus(): StateSource {
    val handler = this
    return object : StateSource {
        override val state: Rib.DialogChildRecord get() {
            return when (handler) {
                else -> Rib.DialogChildRecord.Closed
            }
        }
    }
}
