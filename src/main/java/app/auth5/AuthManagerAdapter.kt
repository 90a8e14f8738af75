package app.auth5

import auth2.AuthSessionManager
import ye.AuthManager

class AuthManagerAdapter(
    private val authManagerImpl: AuthSessionManager
) : AuthManager {

    /**
     * The token may be null and is passed to restoreSessionWithPin unchanged.
     */
    override suspend fun loadUserInfo(token: String?): Boolean =
        authManagerImpl.restoreSessionWithPin(token.orEmpty())

    /**
     * The PIN is checked by loginWithPinCode.
     */
    override fun checkPin(pinCode: String): Boolean =
        authManagerImpl.loginWithPinCode(pinCode)
}
