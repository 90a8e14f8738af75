/*
 * Ties a connectivity callback to a lifecycle: the callback is registered on the first onStart and
 * unregistered on onDestroy. The registered flag keeps a later onStart from registering the same
 * callback twice.
 */
package uz.korzinka.go.network.state

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkCallbackRegistryObserver(
    private val connectivityManager: ConnectivityManager,
    private val networkCallback: ConnectivityManager.NetworkCallback
) : DefaultLifecycleObserver {
    private val networkRequest = NetworkRequest.Builder().build()
    private var registered = false

    override fun onStart(owner: LifecycleOwner) {
        if (!registered) connectivityManager.registerNetworkCallback(networkRequest, networkCallback).also { registered = true }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing itself first means no further lifecycle events reach this observer after
        // destruction.
        owner.lifecycle.removeObserver(this)
        if (registered) connectivityManager.unregisterNetworkCallback(networkCallback)
        registered = false
    }

}
