package preferences

/**
 * A named key-value store. A missing key reads as null; writing null removes the key.
 */
interface PreferenceSource {
    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()
    fun getInt(key: String): Int?
    fun getLong(key: String): Long?
    fun getBoolean(key: String): Boolean?
    fun getDouble(key: String): Double?
    fun getString(key: String): String?
    fun putInt(key: String, value: Int?)
    fun putLong(key: String, value: Long?)
    fun putDouble(key: String, value: Double?)
    fun putBoolean(key: String, value: Boolean?)
    fun putString(key: String, value: String?)
}
