/*
 * Converts a result holder and connection info into router-overlay connection states. The result
 * mapping is a state source that is evaluated on each get. The connection mapping is computed
 * directly when called.
 */
package app.state2

import state.StateSource
import app.network.ConnectionInfo
import app.navigation.AppRouterOverlay
import app.status.ResultStateHolder

fun ResultStateHolder.toResultFlow(): StateSource<AppRouterOverlay.ConnectionState> {
    return object : StateSource<AppRouterOverlay.ConnectionState> {
        override fun get(): AppRouterOverlay.ConnectionState {
            // The when has no else branch, so a new ResultStateHolder case must be mapped here
            // before this compiles.
            return when (this@toResultFlow) {
                is ResultStateHolder.Success -> AppRouterOverlay.ConnectionState.Ready
                is ResultStateHolder.Failure -> AppRouterOverlay.ConnectionState.Disconnected
            }
        }
    }
}

fun ConnectionInfo.toConnectionState(): AppRouterOverlay.ConnectionState {
    // A metered connection counts as Disconnected even while connected.
    return if (isConnected() && !isMetered()) {
        AppRouterOverlay.ConnectionState.Connected
    } else {
        AppRouterOverlay.ConnectionState.Disconnected
    }
}
