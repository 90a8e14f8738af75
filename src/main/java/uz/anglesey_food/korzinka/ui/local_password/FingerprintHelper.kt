/*
 * Runs a fingerprint check for LocalPasswordFragment and reports the outcome back to it. Each
 * startAuth call creates a fresh CancellationSignal, which cancel then uses.
 */
package uz.anglesey_food.korzinka.ui.local_password

import android.text.TextUtils
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.finger.CryptoUtils

class FingerprintHelper(private val fragment: LocalPasswordFragment) : FingerprintManagerCompat.AuthenticationCallback() {
    private var mCancellationSignal: CancellationSignal? = null

    internal fun startAuth(cryptoObject: FingerprintManagerCompat.CryptoObject) {
        mCancellationSignal = CancellationSignal()
        FingerprintManagerCompat.from(fragment.requireContext()).authenticate(cryptoObject, 0, mCancellationSignal!!, this, null)
    }

    internal fun cancel() {
        mCancellationSignal?.cancel()
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {

    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {

    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        // The cipher unlocked by the sensor decodes the stored fingerprint value; the result
        // counts only if it is non-empty and equals the saved local password.
        val cipher = result!!.cryptoObject.cipher
        val pin = CryptoUtils.decode(Pref.fingerPrint, cipher!!)
        if (!TextUtils.isEmpty(pin) && Pref.localePassword == pin) {
            fragment.enterPassword(pin, true)
        } else {
            // A mismatch clears the stored fingerprint value rather than reporting an error.
            Pref.fingerPrint = ""
        }

    }

    /**
     * A rejected finger is reported through fragment.error, while error and help callbacks do
     * nothing.
     */
    override fun onAuthenticationFailed() {
        fragment.error()
    }
}
