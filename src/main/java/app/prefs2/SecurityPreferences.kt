/*
 * Holds the phone number, tokens and device id read once at construction from a private
 * preferences file; clear() wipes the file but not these already-read values, and hasAnyData
 * reports whether any entry exists.
 */
package app.prefs2

import android.content.Context

class SecurityPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("KORZINKA_SECURITY_PREF", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    val phoneNumber: String? = prefs.getString("USER_PHONE_NUMBER", null)

    val accessToken: String? = prefs.getString("KORZINKA_ACCESS_TOKEN", null)

    val refreshToken: String? = prefs.getString("KORZINKA_REFRESH_TOKEN", null)

    val deviceUuid: String? = prefs.getString("KORZINKA_NEW_DEVICE_UUID", null)

    fun hasAnyData(): Boolean {
        return prefs.all.isNotEmpty()
    }

    private companion object
}
