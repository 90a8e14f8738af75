/*
 * Installs the injected config cache through ConfigInitializer when the application's main process
 * is created.
 */
package app.provider

import android.app.Application
import app.config.Cache
import app.config.ConfigInitializer
import app.lifecycle4.ApplicationCallbacks

class FeatureInitializer(
    private val featureConfig: Cache
) : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        ConfigInitializer.install(featureConfig)
    }
}
