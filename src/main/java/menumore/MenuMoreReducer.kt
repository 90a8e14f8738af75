/*
 * Reducer that copies each PhoneNumberResult's number into the state and leaves both badge flags
 * as they were.
 */
package menumore

import com.arkivanov.mvikotlin.core.store.Reducer

class MenuMoreReducer : Reducer<MenuMoreState, MenuMoreResult> {
    override fun MenuMoreState.reduce(msg: MenuMoreResult): MenuMoreState {
        return when (msg) {
            is MenuMoreResult.PhoneNumberResult -> copy(phoneNumber = msg.phoneNumber)
        }
    }
}
