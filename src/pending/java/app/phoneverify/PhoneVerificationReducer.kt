package app.phoneverify

import com.arkivanov.mvikotlin.core.store.Reducer

class PhoneVerificationReducer : Reducer<CardCreatePhoneInputState, CardCreatePhoneAction> {

    /**
     * ClearState sets isSent, which stops the store adding resend ticks to timeSpent and tracking
     * the phone event twice. Load empties the number and the filled flag.
     */
    override fun CardCreatePhoneInputState.reduce(msg: CardCreatePhoneAction): CardCreatePhoneInputState = when (msg) {
        is CardCreatePhoneAction.PhoneNumberInputChanged ->
            copy(isPhoneNumberFilled = msg.isFilled, phoneNumber = msg.phoneNumber)
        is CardCreatePhoneAction.ClearState -> copy(analyticsState = analyticsState.copy(isSent = true))
        is CardCreatePhoneAction.ResendTimeoutTick ->
            copy(analyticsState = analyticsState.copy(timeSpent = msg.timeoutMillis))
        is CardCreatePhoneAction.Submit -> copy(otpCodeRequestState = otpCodeRequestState.copy(isDismissed = false, isLoad = true))
        is CardCreatePhoneAction.Dismiss -> copy(otpCodeRequestState = otpCodeRequestState.copy(isDismissed = true, isSubmitted = false, isLoad = false))
        is CardCreatePhoneAction.Retry -> copy(otpCodeRequestState = otpCodeRequestState.copy(isDismissed = false, isSubmitted = true))
        is CardCreatePhoneAction.Load -> copy(isPhoneNumberFilled = false, phoneNumber = null)
    }
}
