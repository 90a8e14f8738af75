/*
 * Logs out by clearing the session held by the AuthSessionManager.
 */
package app.auth5

import auth2.AuthSessionManager
import support.LogoutSupport

class LogoutAction(private val authManagerImpl: AuthSessionManager) : LogoutSupport {

    override fun logout() {
        authManagerImpl.clearSession()
    }
}
