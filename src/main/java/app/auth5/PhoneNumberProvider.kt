/*
 * Returns the session manager's stored auth value as the phone number, or an empty string when
 * none is stored.
 */
package app.auth5

import auth2.AuthSessionManager
import support.PhoneNumberSourceSupport

class PhoneNumberProvider(private val authManagerImpl: AuthSessionManager) : PhoneNumberSourceSupport {

    override fun getPhoneNumber(): String {
        return authManagerImpl.getStoredAuthValue() ?: ""
    }
}
