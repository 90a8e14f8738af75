/*
 * Wraps a list state in a StateSource that yields a router config: the empty state gives the
 * initial config, a list state gives a list config carrying its items, and any other state gives
 * null.
 */
package result.mapping

import app.di.factories.PersonalDataInputRouter
import app.personaldata.ItemListState
import state.StateSource

fun mapPaymentResult(state: ItemListState): StateSource {
    return object : StateSource {
        override val state: PersonalDataInputRouter.RouterConfig?
            get() = when (state) {
                is ItemListState.EmptyState -> PersonalDataInputRouter.RouterConfig.InitialConfig
                is ItemListState.ListState -> PersonalDataInputRouter.RouterConfig.ListConfig(state.list)
                else -> null
            }
    }
}
