/*
 * Writes each number message into state; the copy arguments are positional, so they depend on
 * AuthPhoneInputState's field order.
 */
package phoneinput

import com.arkivanov.mvikotlin.core.store.Reducer

class PhoneInputReducer :
    Reducer<AuthPhoneInputState, PhoneInputMessage> {
    override fun AuthPhoneInputState.reduce(
        msg: PhoneInputMessage,
    ): AuthPhoneInputState = when (msg) {
        is PhoneInputMessage.PhoneNumberChanged -> copy(msg.isFilled, msg.phoneNumber)
    }
}
