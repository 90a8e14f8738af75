/*
 * Keeps the PIN code as a string under one key of a PreferenceSource.
 */
package app.storage.pin

import preferences.PreferenceSource

class PinCodeStorage(
    private val preferenceSource: PreferenceSource
) : PinCodePreference {

    override var pinCode: String?
        get() = preferenceSource.getString(key = PinCodeKey)
        set(value) = preferenceSource.putString(PinCodeKey, value)

    override fun clear() {
        // Clears the whole source rather than removing only PinCodeKey.
        preferenceSource.clear()
    }

    private companion object {

        const val PinCodeKey = "pin_code"

    }

}
