/*
 * Applies each effect from NorviTecBindingExecutor to ChangePhoneNumberNewState by returning a
 * copy with one part replaced. The request outcome is held in RequestState, where each branch sets
 * exactly one of isLoad, isSuccess and isFailure to true.
 */
package app.changephone

import com.arkivanov.mvikotlin.core.store.Reducer

class NorviTecReducer : Reducer<ChangePhoneNumberNewState, ChangePhoneNumberNewEffect> {
    /**
     * The when has no else branch, so it compiles only while it covers every effect type, and any
     * new effect needs its own branch here.
     */
    override fun ChangePhoneNumberNewState.reduce(
        msg: ChangePhoneNumberNewEffect,
    ): ChangePhoneNumberNewState = when (msg) {
        is ChangePhoneNumberNewEffect.PhoneNumberSubmitted -> {
            copy(newPhoneNumber = msg.phoneNumber)
        }

        is ChangePhoneNumberNewEffect.ScreenTimeReported -> {
            // Replaces the total instead of adding to it, because the executor has already summed
            // the old and new time.
            copy(
                analyticsState = analyticsState.copy(timeSpent = msg.timeSpent),
            )
        }

        is ChangePhoneNumberNewEffect.ShowSuccess -> {
            // This is the failure state, dispatched when the executor's request returns
            // Result.Failure.
            copy(
                requestState = ChangePhoneNumberNewState.RequestState(
                    isLoad = false,
                    isSuccess = false,
                    isFailure = true,
                ),
            )
        }

        is ChangePhoneNumberNewEffect.ShowError -> {
            // This is the loading state, dispatched just before the request is sent.
            copy(
                requestState = ChangePhoneNumberNewState.RequestState(
                    isLoad = true,
                    isSuccess = false,
                    isFailure = false,
                ),
            )
        }

        is ChangePhoneNumberNewEffect.ShowLoading -> {
            // This is the success state, dispatched when the request returns Result.Success.
            copy(
                requestState = ChangePhoneNumberNewState.RequestState(
                    isLoad = false,
                    isSuccess = true,
                    isFailure = false,
                ),
            )
        }

        is ChangePhoneNumberNewEffect.Dismiss -> {
            // Once isSent is true, the executor neither adds screen time nor tracks the change
            // event again.
            copy(
                analyticsState = analyticsState.copy(isSent = true),
            )
        }
    }
}
