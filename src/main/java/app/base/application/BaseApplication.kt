/*
 * Base Application that forwards onCreate and configuration changes to an optional
 * CallbackDispatcher from subclasses, skipping both when it is null. It also owns an app-wide
 * coroutine scope backed by a SupervisorJob.
 */
package app.base.application

import android.app.Application
import android.content.res.Configuration
import app.lifecycle4.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

abstract class BaseApplication : Application() {

    private val job = SupervisorJob()

    /**
     * With no dispatcher in this context, launched coroutines run on Dispatchers.Default.
     */
    val scope: CoroutineScope = CoroutineScope(context = job)

    protected abstract val appComponent: CallbackDispatcher?

    override fun onCreate() {
        super.onCreate()

        appComponent?.dispatchCreate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        appComponent?.dispatchConfigurationChanged(
            application = this,
            newConfig = newConfig
        )
    }

}
