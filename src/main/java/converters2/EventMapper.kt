/*
 * Wraps a PayHistoryEffect in a StateSource that yields the empty history configuration for
 * ShowLoading and null for every other effect.
 */
package converters2

import app.paymenthistory.PayHistoryEffect
import app.router.component.HistoryComponent
import state.StateSource

fun PayHistoryEffect.payHistoryEffectToEvent(): StateSource =
    StateSource {
        when (this) {
            is PayHistoryEffect.ShowLoading -> HistoryComponent.Configuration.EmptyConfiguration
            else -> null
        }
    }
