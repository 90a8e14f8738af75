/*
 * Wraps SharedPreferences with nullable typed reads and writes for PreferenceSource. Each write
 * commits through its own editor with apply, and a null value removes the key instead. Reads
 * return null when the key is absent or holds another type, and doubles are written and read as
 * raw long bits.
 */
package preferences

import android.content.SharedPreferences

class PreferencesWrapper(
    private val sharedPreferences: SharedPreferences,
) : PreferenceSource, SharedPreferences by sharedPreferences {

    override fun edit(): SharedPreferences.Editor = sharedPreferences.edit()

    override fun clear(): Unit = edit().clear().apply()

    /**
     * Entries of any other type, including Float and null values, are skipped; a null map writes
     * nothing.
     */
    fun writeAll(prefs: Map<String, *>?) {
        prefs?.onEach {
            val key = it.key
            when (val value = it.value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
            }
        }
    }

    /**
     * Looks the key up in the full snapshot map returned by getAll.
     */
    override fun contains(key: String): Boolean = key in all

    override fun remove(key: String): Unit = edit().remove(key).apply()

    override fun getInt(key: String): Int? = readValue(key)

    override fun getLong(key: String): Long? = readValue(key)

    override fun getBoolean(key: String): Boolean? = readValue(key)

    // Doubles are stored as their raw long bits.
    override fun getDouble(key: String): Double? = readValue<Long>(key)?.let { Double.fromBits(it) }

    override fun getString(key: String): String? = readValue(key)

    override fun putInt(key: String, value: Int?) {
        value?.let { edit().putInt(key, it).apply() } ?: remove(key)
    }

    override fun putLong(key: String, value: Long?) {
        value?.let { edit().putLong(key, it).apply() } ?: remove(key)
    }

    override fun putDouble(key: String, value: Double?) {
        value?.let { edit().putLong(key, it.toRawBits()).apply() } ?: remove(key)
    }

    override fun putBoolean(key: String, value: Boolean?) {
        value?.let { edit().putBoolean(key, it).apply() } ?: remove(key)
    }

    override fun putString(key: String, value: String?) {
        value?.let { edit().putString(key, it).apply() } ?: remove(key)
    }

    /**
     * The safe cast turns a type mismatch into null, for example an Int stored under a key that is
     * read with getLong.
     */
    private inline fun <reified V> readValue(key: String): V? = if (contains(key)) all[key] as? V else null
}
