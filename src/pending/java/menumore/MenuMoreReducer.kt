package menumore

import a1.c_2

class MenuMoreReducer : c_2<MenuMoreState, MenuMoreResult> {
    override fun MenuMoreState.a(msg: MenuMoreResult): MenuMoreState {
        // Only the phone number changes here; both badge flags keep the values they were created
        // or restored with.
        return when (msg) {
            is MenuMoreResult.PhoneNumberResult -> copy(phoneNumber = msg.phoneNumber)
        }
    }
}
