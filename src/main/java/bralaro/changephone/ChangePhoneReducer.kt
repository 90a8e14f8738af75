/*
 * Applies executor messages to state; an entered number replaces the stored one through a
 * data-class copy.
 */
package bralaro.changephone

import com.arkivanov.mvikotlin.core.store.Reducer

internal class ChangePhoneReducer : Reducer<BralaRoChangePhoneState, ChangePhoneMessage> {
    override fun BralaRoChangePhoneState.reduce(msg: ChangePhoneMessage) = when (msg) {
        is ChangePhoneMessage.PhoneNumberMessage -> copy(phoneNumber = msg.phoneNumber)
    }
}
