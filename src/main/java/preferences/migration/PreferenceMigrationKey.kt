/*
 * Pairs a preference's previous key with the key that replaces it.
 */
package preferences.migration

data class PreferenceMigrationKey(val oldKey: String, val newKey: String)
