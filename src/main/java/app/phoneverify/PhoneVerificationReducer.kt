/*
 * Pure reducer for the phone-verification screen: each action returns a copy of the state with
 * only a few fields changed, and the store dispatches these actions in sequence around a
 * verification request.
 */
package app.phoneverify

import com.arkivanov.mvikotlin.core.store.Reducer

class PhoneVerificationReducer : Reducer<CardCreatePhoneInputState, CardCreatePhoneAction> {

    /**
     * Dismiss marks the OTP request as loading; Submit marks it failed and Retry marks it
     * succeeded, and both clear loading. ClearState sets the analytics isSent flag,
     * ResendTimeoutTick overwrites timeSpent with the given total, and Load empties the number and
     * resets the filled flag.
     */
    override fun CardCreatePhoneInputState.reduce(msg: CardCreatePhoneAction): CardCreatePhoneInputState = when (msg) {
        is CardCreatePhoneAction.PhoneNumberChanged ->
            copy(isPhoneNumberFilled = msg.isFilled, phoneNumber = msg.phoneNumber)
        is CardCreatePhoneAction.ClearState -> copy(analyticsState = analyticsState.copy(isSent = true))
        is CardCreatePhoneAction.ResendTimeoutTick ->
            copy(analyticsState = analyticsState.copy(timeSpent = msg.timeoutMillis))
        is CardCreatePhoneAction.Dismiss -> copy(otpCodeRequestState = otpCodeRequestState.copy(isFailure = false, isLoad = true))
        is CardCreatePhoneAction.Submit -> copy(otpCodeRequestState = otpCodeRequestState.copy(isFailure = true, isSuccess = false, isLoad = false))
        is CardCreatePhoneAction.Retry -> copy(otpCodeRequestState = otpCodeRequestState.copy(isFailure = false, isSuccess = true, isLoad = false))
        is CardCreatePhoneAction.Load -> copy(isPhoneNumberFilled = false, phoneNumber = null)
    }
}
