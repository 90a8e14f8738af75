/*
 * Adapts a PreferenceMigration to the MigratedPreference type, declaring no members beyond the
 * constructor.
 */
package app.prefs.migration2

import preferences.migration.PreferenceMigration

internal class PreferenceMigrationRunner constructor(
    private val preferenceMigrationSource: PreferenceMigration,
) : MigratedPreference {

    private companion object
}
