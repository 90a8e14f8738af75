package app.init

import android.app.Application
import app.lifecycle4.ApplicationCallbacks
import app.util.ItemBinding
import com.google.firebase.remoteconfig.a_2
import defaults.FeedbackDetailsHost
import fetchsettings.FetchSettings

class RemoteConfigInitializer : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        ItemBinding.initialize(application)

        // Settings and defaults are applied to the same instance before i() is called on it.
        val firebaseConfig = a_2.l()

        firebaseConfig.run {
            w(createConfigSettings())
            y(FeedbackDetailsHost.defaults)
            i()
        }
    }

    /**
     * Minimum fetch interval is fixed at 300, converted to Long for the builder.
     */
    private fun createConfigSettings(): FetchSettings = FetchSettings.Builder()
        .setMinimumFetchInterval(300.toLong())
        .build()

    private companion object
}
