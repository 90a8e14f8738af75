/*
 * Unregisters a broadcast receiver when the observed owner is destroyed. Owners that are not a
 * ComponentActivity are ignored. Any exception from unregistering, such as one for a receiver that
 * is not registered, is swallowed by runCatching.
 */
package uz.korzinka.go.data.integration.android.sms.retriever

import android.content.BroadcastReceiver
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OnDestroyLifecycleObserver(private val broadcastReceiver: BroadcastReceiver) :
    DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        val activity = owner as? ComponentActivity ?: return

        runCatching { activity.unregisterReceiver(broadcastReceiver) }
    }
}
