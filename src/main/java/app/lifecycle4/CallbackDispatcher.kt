/*
 * Sends lifecycle events to the callbacks in constructor order. dispatchCreate identifies the main
 * process by finding this pid among the running app processes and comparing that process's name
 * with the package name.
 */
package app.lifecycle4

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Process

/**
 * Dispatcher for callbacks on specific lifecycle events.
 */
abstract class CallbackDispatcher(
    vararg callbacks: ApplicationCallbacks
) {

    private val callbacks = callbacks.toList()

    fun dispatchConfigurationChanged(application: Application, newConfig: Configuration) {
        for (callback in callbacks) {
            callback.onConfigurationChanged(application, newConfig)
        }
    }

    fun dispatchCreate(application: Application) {
        // In the main process, all callbacks get onMainProcessCreate before any gets
        // onProcessCreate. Other processes get only onProcessCreate.
        if (isMainProcess(application)) {
            for (callback in callbacks) {
                callback.onMainProcessCreate(application)
            }
        }
        for (callback in callbacks) {
            callback.onProcessCreate(application)
        }
    }

    private fun getCurrentProcessName(application: Application): String? {
        val pid = Process.myPid()
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null list is treated as empty. If no pid matches, the result is null, which makes
        // isMainProcess false.
        for (processInfo in manager.runningAppProcesses.orEmpty()) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    private fun isMainProcess(application: Application): Boolean {
        return application.packageName == getCurrentProcessName(application)
    }
}
