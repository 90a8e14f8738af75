/*
 * Wraps a PayHistoryEffect in a StateSource that yields a HistoryRouter configuration for
 * ShowContent or Selected, with Selected passing its selection and from and to bounds, and null
 * otherwise.
 */
package converters2

import app.paymenthistory.PayHistoryEffect
import app.router.component.HistoryRouter
import state.StateSource

fun PayHistoryEffect.payHistoryEffectToState(): StateSource =
    StateSource {
        when (this) {
            is PayHistoryEffect.ShowContent -> HistoryRouter.RouterConfiguration.SelriRenConfiguration
            is PayHistoryEffect.Selected -> HistoryRouter.RouterConfiguration.SelectionConfiguration(selection, from, to)
            else -> null
        }
    }
