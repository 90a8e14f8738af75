package mainthread

import com.arkivanov.decompose.DecomposeSettings
import android.os.Looper

object ThreadGuard {

    // Null when the main looper's thread cannot be read; checks are skipped then.
    private val mainThreadId: Long? by lazy {
        try {
            Looper.getMainLooper().thread.id
        } catch (e: Exception) {
            null
        }
    }

    fun check() {
        if (mainThreadId == null) return

        val currentThread = Thread.currentThread().id

        // On the main thread this returns quietly; otherwise the current thread's name is reported
        // to the handler.
        if (currentThread == mainThreadId) return

        DecomposeSettings.settings.onDecomposeError.invoke(StoresIntent(Thread.currentThread().name))
    }
}
