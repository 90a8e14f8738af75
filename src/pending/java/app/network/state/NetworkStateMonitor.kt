/*
 * Exposes connectivity as a ConnectionState flow that starts as DISCONNECTED. It changes only
 * after registerWith has attached a NetworkStateCallback, through a lifecycle observer on the
 * activity. Collectors see the state through waitForConnection.
 */
package app.network.state

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import connection.ConnectionState
import connection.ConnectionWaiter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import uz.korzinka.go.network.state.NetworkCallbackRegistryObserver

class NetworkStateMonitor : ConnectionWaiter {

    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    override suspend fun waitForConnection(collector: FlowCollector<ConnectionState>) {
        // With debounce(300), a state replaced within 300 ms is dropped, so a quick
        // lost-then-available pair reaches the collector only as CONNECTED; collecting never ends
        // on its own because a StateFlow does not complete.
        connectionState
            .debounce(300)
            .collect(collector)
    }

    fun registerWith(activity: ComponentActivity) {
        // Takes the system service from the application context rather than from the activity
        // itself.
        val connectivityManager = activity.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        activity.lifecycle.addObserver(
            NetworkCallbackRegistryObserver(
                connectivityManager = connectivityManager,
                callback = NetworkStateCallback(connectionState),
            ),
        )
    }

    private companion object
}
