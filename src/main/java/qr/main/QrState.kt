/*
 * Lists the labels the QR executor publishes. PhoneSent carries the phone number, and every other
 * case is a singleton.
 */
package qr.main

import state.StateHolder

sealed interface QrState : StateHolder {
    object Idle : QrState

    object Scanning : QrState

    object Paused : QrState

    object Processing : QrState

    class PhoneSent(val phoneNumber: String) : QrState

    object Error : QrState

    object Success : QrState

    object Closed : QrState
}
