/*
 * Initializes Firebase when the main process is created, then configures the shared Remote Config
 * instance with a fetch interval and the defaults from FeedbackDetailsHost before requesting a
 * fetch and activation. The async tasks are started in order but never awaited.
 */
package app.init

import android.app.Application
import app.lifecycle4.ApplicationCallbacks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import defaults.FeedbackDetailsHost
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigInitializer : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        FirebaseApp.initializeApp(application)

        // Settings and defaults are applied to the same instance before fetchAndActivate() is called on it.
        val firebaseConfig = FirebaseRemoteConfig.getInstance()

        firebaseConfig.run {
            setConfigSettingsAsync(createConfigSettings())
            setDefaultsAsync(FeedbackDetailsHost.defaults)
            fetchAndActivate()
        }
    }

    /**
     * Allows a fresh network fetch at most once every 300 seconds; fetches requested sooner get
     * cached values instead.
     */
    private fun createConfigSettings(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(300.toLong())
        .build()

    private companion object
}
