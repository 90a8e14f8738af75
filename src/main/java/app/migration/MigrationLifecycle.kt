/*
 * Runs when the main process is created: builds a LocaleSetup from the application's base context
 * and the migration manager, calls updateLocale once, then drops it.
 */
package app.migration

import android.app.Application
import app.lifecycle4.ApplicationCallbacks
import app.locale5.LocaleSetup

/**
 Lifecycle implementation that would execute migration manager actions.
 */
class MigrationLifecycle(private val migrationManagerSupport: MigrationManager) : ApplicationCallbacks {
    private var migrationRunner: LocaleSetup? = null

    override fun onMainProcessCreate(application: Application) {
        migrationRunner = LocaleSetup(application.baseContext, migrationManagerSupport)
        migrationRunner?.updateLocale()
        // Cleared right away because the runner is needed only for this single call.
        migrationRunner = null
    }
}
