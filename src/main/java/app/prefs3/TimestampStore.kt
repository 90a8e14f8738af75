/*
 * Records wall-clock times in milliseconds under string keys in a PreferenceSource. A key with no
 * stored value reads as 0, and clear delegates to the source.
 */
package app.prefs3

import preferences.PreferenceSource

class TimestampStore(private val preferenceSource: PreferenceSource) : PlateBannerPreference {
    override fun markTime(key: String) {
        preferenceSource.putLong(key, System.currentTimeMillis())
    }

    override fun getTimestamp(key: String): Long {
        return preferenceSource.getLong(key) ?: 0L
    }

    override fun clear() {
        preferenceSource.clear()
    }

}
