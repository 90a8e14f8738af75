package app.startup

import android.app.Application
import app.util.Utils
import app.util.AppHolder
import app.lifecycle4.ApplicationCallbacks
import app.util.ItemBinding

class ApplicationInitializer : ApplicationCallbacks {
    override fun onMainProcessCreate(application: Application) {
        // This runs only in the main process, so other processes never get this binding.
        val binding = ItemBinding.of(Utils.instance)
        binding.attach(AppHolder.getInstance())
    }
}
