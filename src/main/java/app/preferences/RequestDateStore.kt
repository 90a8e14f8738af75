/*
 * Reads and writes one nullable request date string through the injected preference source, always
 * under the same fixed key.
 */
package app.preferences

import preferences.PreferenceSource

class RequestDateStore(private val preferenceSource: PreferenceSource) : NewsPreference {

    override fun getRequestDate(): String? = preferenceSource.getString(KEY)

    override fun setRequestDate(requestDate: String?) = preferenceSource.putString(KEY, requestDate)

    private companion object {
        private const val KEY = "request_date"
    }
}
