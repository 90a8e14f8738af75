package app.migration

import java.util.Locale

/**
 * Takes the data that the older version of the app left behind (its preferences and stored
 * accounts) over into the current app's session, locale and settings: [app.locale5.LocaleSetup]
 * runs the steps, [app.core.UserDataRepository] carries them out.
 */
interface MigrationManager {
    /** The phone numbers of the accounts stored by the older version. */
    suspend fun loadAccounts(): List<String>

    fun setBalanceVisible(v: Boolean)

    /** Whether [pinCode] unlocks the session. */
    fun checkPinCode(pinCode: String): Boolean

    fun setLocale(locale: Locale)

    fun saveCredentials(phoneNumber: String, token: String?, refreshToken: String?)

    fun saveUuid(uuid: String)

    fun clearAuth()

    /** Looks up the stored loyalty card and bank card by their ids (a null id is skipped). */
    suspend fun saveUserData(norviTecId: String?, bankCardId: String?): Unit?
}
