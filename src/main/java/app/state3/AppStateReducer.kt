/*
 * Applies each app message by copying the state with one field replaced. The when over the sealed
 * message type must stay exhaustive, so each new message needs a branch here.
 */
package app.state3

import com.arkivanov.mvikotlin.core.store.Reducer

class AppStateReducer : Reducer<AppState, AppMessage> {

    override fun AppState.reduce(
        msg: AppMessage
    ): AppState {
        return when (msg) {
            is AppMessage.PinCodeVerificationChanged -> copy(isPinCodeVerificationEnabled = msg.isPinCodeVerificationEnabled)
            is AppMessage.NetworkStateChanged -> copy(isNetworkEnabled = msg.isNetworkEnabled)
            is AppMessage.NotifyLastForegroundRealtime -> copy(lastForegroundRealtime = msg.realtime)
        }
    }
}
