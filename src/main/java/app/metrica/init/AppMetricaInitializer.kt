/*
 * Activates AppMetrica analytics when the main process is created. The config is built from the
 * API key held in the private companion object.
 */
package app.metrica.init

import android.app.Application
import app.lifecycle4.ApplicationCallbacks
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

internal class AppMetricaInitializer : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        val config: AppMetricaConfig = AppMetricaConfig.newConfigBuilder(API_KEY).build()
        AppMetrica.activate(application, config)
    }

    private companion object {
        const val API_KEY = "<APPMETRICA_API_KEY>"
    }
}
