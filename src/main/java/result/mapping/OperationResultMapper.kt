/*
 * Wraps a list state in a StateSource that maps the error state to the exit output and the loading
 * state to the back output; any other state reads as null.
 */
package result.mapping

import app.di.factories.PersonalDataView
import app.personaldata.ItemListState
import state.StateSource

fun mapOperationResult(state: ItemListState): StateSource {
    return object : StateSource {
        override val state: PersonalDataView.Output?
            get() = when (state) {
                is ItemListState.ErrorState -> PersonalDataView.Output.ExitOutput
                is ItemListState.LoadingState -> PersonalDataView.Output.BackOutput
                else -> null
            }
    }
}
