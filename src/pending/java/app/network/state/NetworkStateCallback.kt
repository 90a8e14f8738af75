/*
 * Turns ConnectivityManager callbacks into writes to a shared ConnectionState flow. It tracks each
 * available network in a set so that losing one of several networks does not report a disconnect.
 */
package app.network.state

import android.net.ConnectivityManager
import android.net.Network
import connection.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkStateCallback(
    private val mutableStateFlow: MutableStateFlow<ConnectionState>,
) : ConnectivityManager.NetworkCallback() {

    /**
     * A set, so a network reported available twice is counted once and one loss removes it.
     */
    private val activeNetworks = HashSet<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        // StateFlow already ignores equal values, so this check only skips a redundant write.
        if (mutableStateFlow.value != ConnectionState.CONNECTED) {
            mutableStateFlow.value = ConnectionState.CONNECTED
        }
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        // Disconnected only once no tracked network is left.
        if (activeNetworks.isEmpty()) {
            mutableStateFlow.value = ConnectionState.DISCONNECTED
        }
    }

    override fun onUnavailable() {
        // Reported when no network could be found; the tracked set is left as it is.
        mutableStateFlow.value = ConnectionState.DISCONNECTED
    }
}
