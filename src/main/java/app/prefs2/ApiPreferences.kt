/*
 * Reads a fixed set of values from a private preferences file once, at construction, so clear() or
 * later writes leave these properties unchanged.
 */
package app.prefs2

import android.content.Context

class ApiPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("korzinka_pref_v6", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun hasAnyPreferences(): Boolean {
        return prefs.all.isNotEmpty()
    }

    val localePassword: String? = prefs.getString("api:locale_password", null)

    val language: String? = prefs.getString("api:language", null)

    val veldaNoNumber: String? = prefs.getString("api:qr_chosen_bank_card_number", null)

    val qrCardNumber: String? = prefs.getString("api:qr_chosen_card_number", null)

    val balanceHidden: Boolean = prefs.getBoolean("api:is_balance_hidden", false)

    /**
     * A missing key falls back to an empty string, so only a stored non-empty value reads as
     * enabled.
     */
    val fingerPrintEnabled: Boolean = (prefs.getString("api:finger_print", "") ?: "").isNotEmpty()

    private companion object
}
