/*
 * Implements AuthPreference by storing a phone number and a credentials string in a
 * PreferenceSource under two fixed keys, passing each read and write straight through. Getters
 * return whatever the source yields for the key. clear calls the source's own clear rather than
 * removing the two keys.
 */
package session

import preferences.PreferenceSource

class PreferenceCredentialStore(private val preferenceSource: PreferenceSource): AuthPreference {

    override fun getPhoneNumber(): String? {
        return preferenceSource.getString(PHONE_NUMBER)
    }

    override fun setPhoneNumber(value: String?) {
        preferenceSource.putString(PHONE_NUMBER, value)
    }

    override fun setCredentials(value: String?) {
        preferenceSource.putString(CREDENTIALS, value)
    }

    override fun clear() {
        preferenceSource.clear()
    }

    override fun getCredentials(): String? {
        return preferenceSource.getString(CREDENTIALS)
    }

    private companion object {

        /**
         * These key strings locate saved values, so renaming one stops the getters from reading
         * values stored under the old name.
         */
        private const val PHONE_NUMBER = "phone_number"

        private const val CREDENTIALS = "credentials"
    }

}
