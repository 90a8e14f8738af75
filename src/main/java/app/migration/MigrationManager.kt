package app.migration

import java.util.Locale

/** Where the data of the stored preferences moves to at start ([app.locale5.LocaleSetup]); [app.core.UserDataRepository] implements it. */
interface MigrationManager {
    suspend fun loadAccounts(): String?
    fun setBalanceVisible(v: Boolean)
    fun checkPinCode(pinCode: String): Boolean
    fun setLocale(locale: Locale)
    fun saveCredentials(phoneNumber: String, token: String?, refreshToken: String?)
    fun saveUuid(uuid: String)
    fun clearAuth()
    suspend fun saveUserData(norviTecId: String?, bankCardId: String?): Any?
}
