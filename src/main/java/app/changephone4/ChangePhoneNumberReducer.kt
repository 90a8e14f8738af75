/*
 * Folds executor messages into the input state by copying it. Confirm, Retry and Cancel each
 * replace the request status with one where only isLoad, isSuccess or isFailure is true, and
 * Submit replaces phoneNumber while keeping the status.
 */
package app.changephone4

import com.arkivanov.mvikotlin.core.store.Reducer

class ChangePhoneNumberReducer : Reducer<ChangePhoneNumberInputState, PhoneDialogAction> {
    override fun ChangePhoneNumberInputState.reduce(msg: PhoneDialogAction): ChangePhoneNumberInputState {
        return if (msg is PhoneDialogAction.Cancel) {
            this.copy(otpCodeRequestState = ChangePhoneNumberInputState.OtpCodeRequestState(false, false, true))
        } else if (msg is PhoneDialogAction.Confirm) {
            this.copy(otpCodeRequestState = ChangePhoneNumberInputState.OtpCodeRequestState(true, false, false))
        } else if (msg is PhoneDialogAction.Retry) {
            this.copy(otpCodeRequestState = ChangePhoneNumberInputState.OtpCodeRequestState(false, true, false))
        } else if (msg is PhoneDialogAction.Submit) {
            this.copy(phoneNumber = msg.phoneNumber)
        } else {
            // Any other PhoneDialogAction subtype throws here.
            throw NoWhenBranchMatchedException()
        }
    }
}
