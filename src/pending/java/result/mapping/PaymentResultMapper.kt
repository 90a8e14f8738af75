package result.mapping

import app.di.factories.PersonalDataInputRouter
import app.personaldata.ItemListState
import state.StateSource

fun mapPaymentResult(state: ItemListState): StateSource<PersonalDataInputRouter.RouterConfig> {
    return object : StateSource<PersonalDataInputRouter.RouterConfig> {
        /**
         * Evaluated on every read. The empty state maps to the initial config, and a list passes
         * its items on. Every other state gives null.
         */
        override val value: PersonalDataInputRouter.RouterConfig?
            get() = when (state) {
                is ItemListState.EmptyState -> PersonalDataInputRouter.RouterConfig.InitialConfig
                is ItemListState.ListState -> PersonalDataInputRouter.RouterConfig.ListConfig(state.items)
                else -> null
            }
    }
}
