/*
 * Applies executor messages as immutable state copies: date changes replace the field and
 * recompute the button flag, while loading messages change only isLoading.
 */
package app.navigation2

import com.arkivanov.mvikotlin.core.store.Reducer

class WelvaRoInputReducer : Reducer<WelvaRoInputState, ReportFilter> {
    override fun WelvaRoInputState.reduce(msg: ReportFilter): WelvaRoInputState {
        return when (msg) {
            is ReportFilter.DateOfBirthChanged -> {
                copy(
                    dateOfBirth = WelvaRoInputState.DateOfBirthField(
                        value = msg.value,
                        hasError = msg.hasError
                    ),
                    actionButtonEnabled = msg.value?.length == 10 && !msg.hasError
                )
            }

            is ReportFilter.Loading -> {
                copy(isLoading = msg.loading)
            }
        }
    }
}
