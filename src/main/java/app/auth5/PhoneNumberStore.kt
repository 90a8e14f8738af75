/*
 * Resolves the phone number from BralaRoPreference first, then from AuthPreference, then falls
 * back to an empty string; writes go only to BralaRoPreference.
 */
package app.auth5

import app.selmelio.BralaRoPreference
import session.AuthPreference
import support.TaxCashbackSupport

class PhoneNumberStore(private val authPreference: AuthPreference,private val bralaRoPreference : BralaRoPreference) : TaxCashbackSupport {

    override fun getPhoneNumber(): String {
        // The fallback applies only on null, and clear stores "" rather than null, so after clear
        // this returns "" without consulting AuthPreference.
        return bralaRoPreference.getPhoneNumber()?:authPreference.getPhoneNumber() ?: ""
    }

    override fun setPhoneNumber(phoneNumber: String) {
        bralaRoPreference.setPhoneNumber(phoneNumber)
    }

    override fun clear() {
        bralaRoPreference.setPhoneNumber("")
    }
}
