/*
 * Computes the next screen state from each store message by copying the current state and
 * replacing only the affected fields.
 */
package app.melnevex.phone

import com.arkivanov.mvikotlin.core.store.Reducer

internal class PhoneInputReducer : Reducer<MelneVexCardPhoneInputState, PhoneInputMessage> {
    /**
     * The phone number branch leaves the request status as it is, so editing the number never
     * clears a loading, success or failure flag.
     */
    override fun MelneVexCardPhoneInputState.reduce(msg: PhoneInputMessage): MelneVexCardPhoneInputState {
        // Each status message builds a fresh PhoneInputRequestState with exactly one flag set, so
        // the other two flags go back to false instead of being carried over.
        return when (msg) {
            is PhoneInputMessage.ShowLoadingMessage -> copy(
                phoneInputRequestState = MelneVexCardPhoneInputState.PhoneInputRequestState(isFailure = true)
            )
            is PhoneInputMessage.ShowSuccessMessage -> copy(
                phoneInputRequestState = MelneVexCardPhoneInputState.PhoneInputRequestState(isLoad = true)
            )
            is PhoneInputMessage.ShowFailureMessage -> copy(
                phoneInputRequestState = MelneVexCardPhoneInputState.PhoneInputRequestState(isSuccess = true)
            )
            is PhoneInputMessage.PhoneNumberChangedMessage -> copy(
                phoneNumber = msg.phoneNumber,
                isPhoneNumberFilled = msg.isFilled,
            )
        }
    }
}
