package app.lifecycle4

import android.app.Application
import android.content.res.Configuration

/**
 *  Callbacks for the application lifecycle events.
 */
interface ApplicationCallbacks {

    /**
     * Called only in the main process. Happens when application itself is created.
     *
     * @param application an instance of [android.app.Application].
     */
    fun onMainProcessCreate(application: Application) {}

    /**
     * Called on the configuration change.
     *
     * @param application an instance of [android.app.Application].
     */
    fun onConfigurationChanged(application: Application, newConfig: Configuration) {}

    /**
     * Called in all the processes: main app process and all the secondary processes, like service processes
     * (services declared with android:process attribute).
     *
     * @param application an instance of [android.app.Application].
     */
    fun onProcessCreate(application: Application) {}
}
