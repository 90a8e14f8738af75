package result.mapping

import app.di.factories.PersonalDataView
import app.personaldata.ItemListState
import state.StateSource

fun mapOperationResult(state: ItemListState): StateSource<PersonalDataView.Output> {
    return object : StateSource<PersonalDataView.Output> {
        /**
         * An error maps to exit and loading maps to back. Every other state gives null.
         */
        override val value: PersonalDataView.Output?
            get() = when (state) {
                is ItemListState.ErrorState -> PersonalDataView.Output.ExitOutput
                is ItemListState.LoadingState -> PersonalDataView.Output.BackOutput
                else -> null
            }
    }
}
