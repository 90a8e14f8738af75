package app.prefs3

/** When each plate banner (by key) was last shown. */
interface PlateBannerPreference {
    fun markTime(key: String)
    fun getTimestamp(key: String): Long
    fun clear()
}
