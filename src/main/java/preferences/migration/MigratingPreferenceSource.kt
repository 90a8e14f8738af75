/*
 * Relays changes made under old preference keys to a listener, using each key's new name, and
 * delegates all other PreferenceSource calls to the wrapped source.
 */
package preferences.migration

import android.content.SharedPreferences
import preferences.PreferenceSource

internal class MigratingPreferenceSource(
    private val preferenceMigrationKeys: List<PreferenceMigrationKey>,
    private val preferenceSource: PreferenceSource,
    private val sharedPreferences: SharedPreferences
) : PreferenceMigration, SharedPreferences.OnSharedPreferenceChangeListener, PreferenceSource by preferenceSource {

    /**
     * While this is null, matching changes are dropped.
     */
    private var changeListener: ((key: String, value: Any?) -> Unit)? = null

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) =
        preferenceMigrationKeys.forEach { migrationKey -> if (key == migrationKey.oldKey) { changeListener?.invoke(migrationKey.newKey, sharedPreferences.all[key]) } }
}
