/*
 * Wraps an AltaNoResult as a StateSource whose state getter maps it to a router configuration on
 * every read. A selection goes to the calendar, a submission to details and a reload to the list.
 * Any other result gives null.
 */
package app.cardmap

import app.telvazo.rib.AltaNoRouter
import app.garvolia.AltaNoResult
import state.StateSource

internal fun AltaNoResult.toStateAdapter() = object : StateSource {
    override val state
        get() = when (val result = this@toStateAdapter) {
            is AltaNoResult.Selected ->
                AltaNoRouter.RouterConfig.CalendarConfig(
                    selection = result.selection,
                    startMillis = result.startIndex,
                    endMillis = result.endIndex,
                )

            is AltaNoResult.Submitted ->
                AltaNoRouter.RouterConfig.DetailsConfig(result.data)

            is AltaNoResult.Reloading ->
                AltaNoRouter.RouterConfig.ListConfig

            else -> null
        }
}
