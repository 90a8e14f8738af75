/*
 * Carries out migration steps by passing each one to the store that owns that piece of user data:
 * accounts, balance visibility, the auth session, locale, the uuid preference, and card and news
 * records. Most methods delegate directly. The two suspend methods move their DAO work onto the io
 * dispatcher.
 */
package app.core

import app.card4.AppDao
import app.card4.NewsDao
import app.card4.SyncRepository
import auth2.AuthSessionManager
import balance.Visibility
import dispatchers.DispatcherProvider
import app.identity.UuidPreference
import app.migration.MigrationManager
import localization.LocaleManager
import java.util.Locale
import kotlinx.coroutines.withContext

internal class UserDataRepository(
	private val accountEntityDao: AppDao,
	private val authManagerImpl: AuthSessionManager,
	private val balanceVisibilityPreference: Visibility,
	private val bankCardEntityDao: SyncRepository,
	private val coroutineDispatchers: DispatcherProvider,
	private val localeManager: LocaleManager,
	private val norviTecEntityDao: NewsDao,
	private val uuidPreference: UuidPreference
) : MigrationManager {

	override suspend fun loadAccounts(): String? = withContext(
		coroutineDispatchers.io
	) {
		// Only the first account is returned, and an empty list yields null.
		accountEntityDao.getAccounts().firstOrNull()
	}

	override fun setBalanceVisible(v: Boolean) {
		balanceVisibilityPreference.setVisible(v)
	}

	override fun checkPinCode(pinCode: String): Boolean {
		return authManagerImpl.loginWithPinCode(pinCode)
	}

	override fun setLocale(locale: Locale) {
		localeManager.setLocale(locale)
	}

	override fun saveCredentials(phoneNumber: String, token: String?, refreshToken: String?) {
		authManagerImpl.saveSession(
			accessToken = token,
			phoneNumber = phoneNumber,
			refreshToken = refreshToken
		)
	}

	override fun saveUuid(uuid: String) {
		uuidPreference.saveUuid(uuid)
	}

	override fun clearAuth() {
		// clearAuth delegates to storeEncryptedPinCode and does nothing else here.
		authManagerImpl.storeEncryptedPinCode()
	}

	override suspend fun saveUserData(norviTecId: String?, bankCardId: String?) = withContext(
		coroutineDispatchers.io
	) {
		// A null id skips its DAO call, so either id may be omitted on its own.
		norviTecId?.also { norviTecEntityDao.getById(it) }
		// This line's value is the function's result: whatever fetchRecordIds returns, or null
		// when bankCardId is null.
		bankCardId?.let { bankCardEntityDao.fetchRecordIds(it) }
	}
}
