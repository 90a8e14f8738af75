/*
 * Returns a snapshot of the stored preferences limited to the given keys, with each set value
 * rebuilt through toSet.
 */
package prefs

import android.content.SharedPreferences

class FilteredPreferences(
    private val prefs: SharedPreferences,
    private val keys: Set<String>?
) {


    fun getFilteredPreferences(): Map<String, Any?> {
        // A null key set keeps every preference
        val prefsAll = prefs.all.filterKeys {
            // An empty key set, unlike null, drops every entry.
            keys == null || keys.contains(it)
        }
        val prefAll = prefsAll.mapValues {
            val value = it.value
            if (value is Set<*>) {
                value.toSet()
            } else {
                value
            }
        }
        return prefAll
    }


}
