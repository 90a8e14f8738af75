/*
 * Applies the single message kind by copying the state with the entered text as given, so
 * hasFullPhoneNumber follows that text.
 */
package app.bralaro.phoneinput

import com.arkivanov.mvikotlin.core.store.Reducer
class BralaRoPhoneInputReducer : Reducer<BralaRoPhoneInputState, PhoneInputMessage> {

    override fun BralaRoPhoneInputState.reduce(msg: PhoneInputMessage): BralaRoPhoneInputState {
        return when (msg) {
            is PhoneInputMessage.PhoneNumberMessage -> {
                copy(phoneNumber = msg.phoneNumber)
            }
        }
    }
}
