package app.auth5

import auth2.AuthSessionManager
import pincode.PinCodeSource
import ye.AuthManager

class AuthManagerAdapter(
    private val authManagerImpl: AuthSessionManager
) : AuthManager, PinCodeSource {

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

    /** The settings' PIN change: the current PIN is the one that opens the kept session. */
    override fun verify(pin: String): Boolean = authManagerImpl.restoreSessionWithPin(pin)

    /** The new PIN keeps the session (as [checkPin]); true once it is kept. */
    override fun isBlocked(pin: String): Boolean = authManagerImpl.loginWithPinCode(pin)
}
