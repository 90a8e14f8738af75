package app.prefs.migration

import preferences.migration.PreferenceMigration
import preferences.migration.PreferenceMigrationKey

/** Opens a preference file that moves the given old keys to their new names. */
interface PreferenceMigrationFactory {
    fun create(
        preferenceMigrationKeys: List<PreferenceMigrationKey>,
        preferenceName: String,
    ): PreferenceMigration
}
