/*
 * Measures how long a lifecycle stays resumed: each resume stores a start time in shared state,
 * and each pause emits the time elapsed since that start.
 */
package timing

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

class ElapsedTimer {

    private var startMillis: Long = 0L

    /**
     * Reads the same startMillis, so before any resume it returns the full current epoch time.
     */
    fun elapsedMillis() = System.currentTimeMillis() - startMillis

    // Emits the time spent between each resume and the following pause.
    fun elapsedFlow(lifecycle: Lifecycle): Flow<Long> = callbackFlow {
        val callbacks = lifecycle.subscribe(
            onResume = {
                startMillis = System.currentTimeMillis()
            },
            onPause = {
                val elapsedTime = System.currentTimeMillis() - startMillis

                trySend(elapsedTime)
            }
        )

        // Unsubscribing on close stops further emissions once collection ends.
        awaitClose { lifecycle.unsubscribe(callbacks) }
    }
}
