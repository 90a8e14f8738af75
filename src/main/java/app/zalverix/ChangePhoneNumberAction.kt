/*
 * Sealed action type that is also a StateHolder and serves as the input store's label type; only
 * SubmitAction carries data.
 */
package app.zalverix

import state.StateHolder

sealed interface ChangePhoneNumberAction : StateHolder {
        object CancelAction : ChangePhoneNumberAction

        class SubmitAction(
            val cardNumber: String,
            val phoneNumber: String
        ) : ChangePhoneNumberAction

        object ResetAction : ChangePhoneNumberAction
    }
