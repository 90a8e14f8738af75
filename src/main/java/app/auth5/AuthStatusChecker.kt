/*
 * Reports authentication by delegating to the session store's active-session check.
 */
package app.auth5

import app.session.SessionStore
import support.AuthStatusSupport

class AuthStatusChecker(private val authManager: SessionStore) : AuthStatusSupport {
    override fun isAuthenticated(): Boolean {
        return authManager.isSessionActive()
    }
}
