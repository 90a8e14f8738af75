/*
 * Forces the light theme for the whole app when the main process is created, whatever the system
 * setting.
 */
package app.startup3

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.lifecycle4.ApplicationCallbacks

class AppInitializer : ApplicationCallbacks {

    override fun onMainProcessCreate(application: Application) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
