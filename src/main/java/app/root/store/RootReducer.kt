/*
 * Handles the single message by copying the state with the new isAuthorized and leaving
 * isNetworkEnabled as it is.
 */
package app.root.store

import com.arkivanov.mvikotlin.core.store.Reducer

internal class RootReducer : Reducer<RootState, RootMessage> {
    override fun RootState.reduce(msg: RootMessage): RootState {
        return when (msg) {
            is RootMessage.Authorized -> copy(isAuthorized = msg.isAuthorized)
        }
    }
}
