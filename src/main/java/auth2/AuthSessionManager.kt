/*
 * Keeps the refresh token and the value read through getUserId in memory, and stores them together
 * as one string encrypted under a cipher built from a PIN. The PIN can itself be encrypted with a
 * keystore key, so unlockWithStoredPin can restore the session without asking for it. Tokens must
 * be set before a PIN login, because the stored string is built from them. Every failed encryption
 * wipes all stored data and publishes NOT_AUTHORIZED to the AuthStateStore.
 */
package auth2

import app.auth6.AuthState
import app.auth6.AuthStateStore
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import app.crypto.CipherFactory
import app.crypto.KeyStoreHelper
import app.keys.KeyedStoreFactory
import app.prefs3.PlateBannerPreference
import app.session.SessionStore
import app.storage.pin.PinCodePreference
import app.selmelio.BralaRoPreference
import analytics3.AnalyticsManager
import loyal.ListStorage
import session.AuthPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AuthSessionManager(
    private val authPreference: AuthPreference,
    private val authStateFlow: AuthStateStore,
    private val bankCardEntityDao: SyncRepository,
    private val cardPreference: ListStorage,
    private val biometricCryptorFactory: CipherFactory,
    private val biometricsKeyProvider: KeyStoreHelper,
    private val norviTecEntityDao: NewsDao,
    private val pinCodeCryptorFactory: KeyedStoreFactory,
    private val pinCodePreference: PinCodePreference,
    private val bralaRoPreference: BralaRoPreference,
    private val plateBannerPreference: PlateBannerPreference,
    private val brariRaEntityDao: BrariRaEntityDao,
    private val analyticsManager: AnalyticsManager
) : SessionStore {

    /**
     * PIN of the current session, set only after a successful encrypt in loginWithPinCode or
     * decrypt in restoreSessionWithPin; persistEncryptedTokens needs it to store anything.
     */
    private var currentPinCode: String? = null
    /**
     * Held only in memory and returned by getUserId, while refreshToken is returned by getToken;
     * neither is written unencrypted.
     */
    private var accessToken: String? = null
    private var refreshToken: String? = null

    init {
        // The starting state depends only on whether encrypted credentials exist, so after a
        // restart it reads AUTHORIZED before any token has been decrypted.
        updateAuthState(isSessionActive())
    }

    private fun persistEncryptedTokens(): Boolean {
        // Without a PIN nothing is persisted yet; the tokens stay in memory.
        val pinCode = currentPinCode ?: return false
        val encryptedData = combineTokens(getUserId(), getToken())
            ?.let { raw ->
                pinCodeCryptorFactory
                    .create(pinCode)
                    .runCatching {
                        encrypt(raw.toByteArray(Charsets.UTF_8))
                            .toString(Charsets.UTF_8)
                    }.getOrNull()
            }

        // A missing token or an exception from encrypt both lead here and erase every stored
        // value.
        return if (encryptedData == null) {
            clearAllUserData()
            updateAuthState(false)
            false
        } else {
            authPreference.setCredentials(encryptedData)
            true
        }
    }

    /**
     * Needs both tokens already in memory, for example from saveSession, or combineTokens returns
     * null and everything stored is cleared.
     */
    fun loginWithPinCode(pinCode: String): Boolean {
        val encryptedData = combineTokens(getUserId(), getToken())
            ?.let { userData ->
                pinCodeCryptorFactory
                    .create(pinCode)
                    .runCatching {
                        encrypt(userData.toByteArray(Charsets.UTF_8))
                            .toString(Charsets.UTF_8)
                    }
                    .getOrNull()
            }

        return if (encryptedData == null) {
            clearAllUserData()
            updateAuthState(false)
            false
        } else {
            currentPinCode = pinCode
            authPreference.setCredentials(encryptedData)
            updateAuthState(true)

            // The PIN is re-encrypted only when an encrypted one is already stored, so the copy
            // used by unlockWithStoredPin stays in step with the new PIN.
            if (pinCodePreference.pinCode != null) {
                storeEncryptedPinCode()
            }
            true
        }
    }

    /**
     * Marks the session AUTHORIZED but writes no credentials; loginWithPinCode must follow for
     * them to survive a restart.
     */
    fun saveSession(accessToken: String?, phoneNumber: String, refreshToken: String?) {
        saveUserId(accessToken)
        saveToken(refreshToken)
        authPreference.setPhoneNumber(phoneNumber)
        updateAuthState(true)
    }

    /**
     * Checks only the stored encrypted string, not the tokens in memory.
     */
    override fun isSessionActive(): Boolean = authPreference.getCredentials().isNullOrBlank().not()

    /**
     * The tokens are stored only if a PIN is known from an earlier login or restore.
     */
    override fun saveCredentials(accessToken: String, refreshToken: String) {
        saveUserId(accessToken)
        saveToken(refreshToken)
        // The result is ignored here; on a failed encryption the data has already been cleared.
        persistEncryptedTokens()
    }

    override fun saveToken(refreshToken: String?) {
        this.refreshToken = refreshToken
    }

    override fun getToken(): String? = refreshToken

    override fun getUserId(): String? = accessToken

    override fun saveUserId(accessToken: String?) {
        this.accessToken = accessToken
    }

    override fun clearSession() {
        currentPinCode = null
        accessToken = null
        refreshToken = null
        clearAllUserData()
        authStateFlow.setAuthState(AuthState.NOT_AUTHORIZED)
    }

    /**
     * Publishes SESSION_REMOVED only; tokens, PIN and stored data are left unchanged.
     */
    override fun refreshSession() {
        authStateFlow.setAuthState(AuthState.SESSION_REMOVED)
    }

    /**
     * The keystore key is created if it is absent. A missing PIN, a missing key or a failed
     * encrypt all clear the user data.
     */
    fun storeEncryptedPinCode() {
        val encryptedPinCode = currentPinCode
            ?.let { pinCode ->
                biometricsKeyProvider.loadKey(generate = true)
                    ?.let { biometricKey ->
                        biometricCryptorFactory
                            .createCipher(biometricKey)
                            .runCatching {
                                encrypt(pinCode.toByteArray(Charsets.UTF_8))
                                    .toString(Charsets.UTF_8)
                            }.getOrNull()
                    }
            }

        if (encryptedPinCode == null) {
            clearAllUserData()
            updateAuthState(false)
        } else {
            pinCodePreference.pinCode = encryptedPinCode
        }
    }

    fun getStoredAuthValue() = authPreference.getPhoneNumber()

    /**
     * Loads the key without creating it. Returns false when no PIN is stored, no key exists or
     * decryption throws; otherwise the result comes from restoreSessionWithPin.
     */
    fun unlockWithStoredPin(): Boolean {
        return pinCodePreference.pinCode?.let { encryptedPinCode ->
            biometricsKeyProvider.loadKey(generate = false)
                ?.let { biometricKey ->
                    biometricCryptorFactory
                        .createCipher(biometricKey)
                        .runCatching {
                            decrypt(encryptedPinCode.toByteArray(Charsets.UTF_8))
                                .toString(Charsets.UTF_8)
                        }
                        .getOrNull()
                        ?.let { decryptedPin -> restoreSessionWithPin(decryptedPin) }
                } ?: false
        } ?: false
    }

    /**
     * A failed decrypt or text that does not split into two parts returns false without clearing
     * data. Success fills the tokens and PIN but publishes no new auth state.
     */
    fun restoreSessionWithPin(pinCode: String): Boolean {
        val encryptedTokens = authPreference.getCredentials()

        return encryptedTokens?.let { encrypted ->
            pinCodeCryptorFactory
                .create(pinCode)
                .runCatching {
                    decrypt(encrypted.toByteArray(Charsets.UTF_8))
                        .toString(Charsets.UTF_8)
                }
                .getOrNull()
                ?.let { decrypted ->
                    splitTokens(decrypted)?.let { (userId, token) ->
                        currentPinCode = pinCode
                        saveUserId(userId)
                        saveToken(token)
                        true
                    } ?: false
                } ?: false
        } ?: false
    }

    /**
     * The clearing runs in a new scope that is not kept, so this returns before the deletion ends
     * and callers may publish their state first.
     */
    private fun clearAllUserData() {
        CoroutineScope(SupervisorJob()).launch {
            authPreference.clear()
            pinCodePreference.clear()
            bralaRoPreference.clear()
            cardPreference.clear()
            plateBannerPreference.clear()
            bankCardEntityDao.commitChanges()
            norviTecEntityDao.deleteAll()
            brariRaEntityDao.deleteAllCards()
            clearLegacyCards()
        }
    }

    private fun clearLegacyCards() {
        // Covers indexes 1 through 5 and sends one event for each, with a null value.
        for (index in 1..<6) {
            analyticsManager.trackEvent("user_loy_card_$index", null)
        }
    }

    // Both tokens are stored as one string joined by "[]"
    private fun combineTokens(userId: String?, token: String?): String? {
        // If either token is null the result is null, which callers treat as failure; "abc" and
        // "xyz" give "abc[]xyz".
        val id = userId ?: return null
        val tok = token ?: return null
        return "$id[]$tok"
    }

    private fun splitTokens(value: String): Pair<String, String>? {
        return if ("[]" in value)
            // "abc[]xyz" gives ("abc", "xyz"); a token that itself contains "[]" gives more than
            // two parts and null.
            value.split("[]").takeIf { it.size == 2 }?.let { it.first() to it.last() }
        else null
    }

    /**
     * Only AUTHORIZED or NOT_AUTHORIZED are set here; clearSession and refreshSession set their
     * states directly.
     */
    private fun updateAuthState(isAuthorized: Boolean) {
        val state = if (isAuthorized) {
            AuthState.AUTHORIZED
        } else {
            AuthState.NOT_AUTHORIZED
        }
        authStateFlow.setAuthState(state)
    }
}
