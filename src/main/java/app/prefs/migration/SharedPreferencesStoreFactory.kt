/*
 * Builds a preference migration for one named store. The store from PreferenceFactory and the
 * Android SharedPreferences file are both looked up by that name, then handed with the migration
 * keys to MigratingPreferenceSource.
 */
package app.prefs.migration

import android.content.Context
import app.prefs4.PreferenceFactory
import preferences.migration.MigratingPreferenceSource
import preferences.migration.PreferenceMigration
import preferences.migration.PreferenceMigrationKey

class SharedPreferencesStoreFactory(
    private val context: Context,
    private val preferenceFactory: PreferenceFactory,
) : PreferenceMigrationFactory {

    /**
     * Both sources are looked up by the same preferenceName, so they always refer to one store.
     * MODE_PRIVATE keeps the SharedPreferences file private to this app.
     */
    override fun create(
        preferenceMigrationKeys: List<PreferenceMigrationKey>,
        preferenceName: String,
    ): PreferenceMigration = MigratingPreferenceSource(
        preferenceMigrationKeys = preferenceMigrationKeys,
        preferenceSource = preferenceFactory.getPreferences(preferenceName),
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE),
    )
}
