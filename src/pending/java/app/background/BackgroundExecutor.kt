/*
 * Holds a lazily created cached thread pool and an initialized flag. markInitialized sets the flag
 * unless CrashGuard has disabled this class, and it routes any throwable to CrashGuard.
 */
package app.background

import crashshield.CrashGuard
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object BackgroundExecutor {

    private val TAG = BackgroundExecutor::class.java.toString()

    /**
     * The factory runs only on the first access to executor.value, so no pool exists until then.
     */
    private val executor = lazy(CachedExecutorFactory)
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun markInitialized() {
        if (CrashGuard.isDisabled(BackgroundExecutor::class.java)) return
        try {
            initialized.set(true)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, BackgroundExecutor::class.java)
        }
    }

    /**
     * Function object passed to lazy that creates a cached pool, which starts threads on demand
     * and reuses idle ones.
     */
    private object CachedExecutorFactory : () -> ExecutorService {

        override fun invoke(): ExecutorService {
            return Executors.newCachedThreadPool()
        }
    }

}
