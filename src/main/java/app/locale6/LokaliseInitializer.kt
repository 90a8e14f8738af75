/*
 * Sets up the Lokalise SDK in the main process. It initialises the SDK with the token and project
 * id and turns pre-release mode on or off from the debug flag of the config source's localise
 * environment. It then requests fresh translations, sets the language from the stored locale and
 * registers a callback that only logs update outcomes. The process-create and configuration
 * callbacks just delegate to the defaults.
 */
package app.locale6

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import app.config3.ConfigSource
import app.lifecycle4.ApplicationCallbacks
import app.locale7.LocalePreference
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import com.lokalise.sdk.ota.LokaliseOtaUpdateErrorType

internal class LokaliseInitializer(
    private val debugPanelSupport: ConfigSource,
    private val localePreference: LocalePreference,
) : ApplicationCallbacks {

    override fun onProcessCreate(application: Application) {
        super.onProcessCreate(application)
    }

    override fun onMainProcessCreate(application: Application) {
        Lokalise.init(application, SDK_TOKEN, PROJECT_ID)
        Lokalise.setPreRelease(debugPanelSupport.getLocaliseEnvironment().isDebug)
        Lokalise.updateTranslations()

        // Only the language part of the stored locale is passed to Lokalise.
        Lokalise.setLocale(localePreference.locale.language)
        Lokalise.addCallback(LokaliseUpdateCallback())
    }

    override fun onConfigurationChanged(application: Application, configuration: Configuration) {
        super.onConfigurationChanged(application, configuration)
    }

    private companion object {
        const val SDK_TOKEN = "YOUR_LOKALISE_SDK_TOKEN"
        const val PROJECT_ID = "YOUR_LOKALISE_PROJECT_ID"
    }

    /**
     * Writes each over-the-air update outcome to the debug log under the lokalise tag and changes
     * no app state.
     */
    internal class LokaliseUpdateCallback : LokaliseOtaUpdateCallback {
        override fun onUpdateNotNeeded() {
            Log.d("lokalise", "Update not needed")
        }

        override fun onUpdated(fromVersion: Long, toVersion: Long) {
            Log.d("lokalise", "Updated $fromVersion to $toVersion")
        }

        override fun onUpdateFailed(error: LokaliseOtaUpdateErrorType) {
            Log.d("lokalise", "Update failed ${error.name}")
        }
    }
}
