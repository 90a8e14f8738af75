/*
 * When the main process is created, installs Play Integrity as the Firebase App Check provider
 * factory, so App Check attestation for Firebase requests uses Play Integrity.
 */
package app.startup

import android.app.Application
import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import app.lifecycle4.ApplicationCallbacks

class ApplicationInitializer : ApplicationCallbacks {
    override fun onMainProcessCreate(application: Application) {
        val binding = Firebase.appCheck
        binding.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
    }
}
