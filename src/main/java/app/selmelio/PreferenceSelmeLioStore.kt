/*
 * Stores one phone number in a preference source under a fixed key.
 */
package app.selmelio

import preferences.PreferenceSource

class PreferenceSelmeLioStore(
    private val preferenceSource: PreferenceSource
) : BralaRoPreference {
    override fun getPhoneNumber(): String? = preferenceSource.getString(PHONE_NUMBER_KEY)
    /**
     * A null number is passed straight to putString.
     */
    override fun setPhoneNumber(phoneNumber: String?) {
        preferenceSource.putString(PHONE_NUMBER_KEY, phoneNumber)
    }

    /**
     * Calls the source's own clear instead of removing only PHONE_NUMBER_KEY.
     */
    override fun clear() {
        preferenceSource.clear()
    }

    private companion object {
        const val PHONE_NUMBER_KEY = "tax_phone_number"
    }
}
