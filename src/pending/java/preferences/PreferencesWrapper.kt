package preferences

import android.content.SharedPreferences

class PreferencesWrapper(
    private val sharedPreferences: SharedPreferences,
) : PreferenceSource, SharedPreferences by sharedPreferences {

    override fun edit(): SharedPreferences.Editor = sharedPreferences.edit()

    override fun clear(): Unit = edit().clear().apply()

    /**
     * A null map writes nothing, and only Int, Long, Double, Boolean and String values are stored;
     * values of any other type are skipped silently.
     */
    fun writeAll(prefs: Map<String, *>?) {
        prefs?.onEach {
            val key = it.key
            when (val value = it.value) {
                is Int -> writeInt(key, value)
                is Long -> writeLong(key, value)
                is Double -> writeDouble(key, value)
                is Boolean -> writeBoolean(key, value)
                is String -> writeString(key, value)
            }
        }
    }

    override fun contains(key: String): Boolean = key in all

    override fun remove(key: String): Unit = edit().remove(key).apply()

    override fun readInt(key: String): Int? = readValue(key)

    override fun readLong(key: String): Long? = readValue(key)

    override fun readBoolean(key: String): Boolean? = readValue(key)

    // Doubles are stored as their raw long bits.
    override fun readDouble(key: String): Double? = readValue<Long>(key)?.let { Double.fromBits(it) }

    override fun readString(key: String): String? = readValue(key)

    override fun writeInt(key: String, value: Int?) {
        // A null value removes the key instead of storing anything; the same rule holds for every
        // write method.
        value?.let { edit().putInt(key, it).apply() } ?: remove(key)
    }

    override fun writeLong(key: String, value: Long?) {
        value?.let { edit().putLong(key, it).apply() } ?: remove(key)
    }

    override fun writeDouble(key: String, value: Double?) {
        value?.let { edit().putLong(key, it.toRawBits()).apply() } ?: remove(key)
    }

    override fun writeBoolean(key: String, value: Boolean?) {
        value?.let { edit().putBoolean(key, it).apply() } ?: remove(key)
    }

    override fun writeString(key: String, value: String?) {
        value?.let { edit().putString(key, it).apply() } ?: remove(key)
    }

    /**
     * A missing key returns null rather than the platform default for that type.
     */
    private fun <V> readValue(key: String): V? = if (contains(key)) all[key] as? V else null
}
