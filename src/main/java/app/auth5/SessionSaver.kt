/*
 * Saves a session, reordering the arguments so the access token comes first, as
 * AuthSessionManager.saveSession takes them.
 */
package app.auth5

import auth2.AuthSessionManager
import support.AuthCredentialsSupport

class SessionSaver(private val authManagerImpl: AuthSessionManager) : AuthCredentialsSupport {

    override fun saveSession(phoneNumber: String, accessToken: String, refreshToken: String) {
        authManagerImpl.saveSession(accessToken, phoneNumber, refreshToken)
    }
}
