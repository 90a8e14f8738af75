package app.prefs.migration2

import preferences.migration.PreferenceMigrationKey

/** The keys that the preference migration renames (none at this version). */
object MigrationKeys {
    val key: List<PreferenceMigrationKey> = emptyList()
}
