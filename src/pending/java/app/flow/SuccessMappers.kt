/*
 * Wraps a loaded ComponentScope as a StateSource that yields BackIntent for Content.
 */
package app.flow

import app.webpage2.ComponentScope
import app.navigation2.ExportTarget
import state.StateSource

fun ComponentScope.Loaded.toFlow() = object : StateSource {
    // With no else branch, every new Loaded subtype needs a case here.
    override val state: Any? get() =
        when (this@toFlow) {
            is ComponentScope.Loaded.Content ->
                ExportTarget.BackIntent
        }
}
