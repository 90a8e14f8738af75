/*
 * Enforces a 120-second wait between OTP sends, measured from the stored time of the last send.
 */
package app.auth5

import app.auth7.OtpTimestampSource
import support.SendOtpSourceSupport

class ReviewTimestampPolicy(private val preference: OtpTimestampSource) : SendOtpSourceSupport {

    private companion object {
        private const val EXPIRY_TIME = 120L
    }

    override fun isExpired(): Boolean {
        val elapsedMillis = System.currentTimeMillis() - preference.getLastSentOtpTime()
        // Seconds are converted to milliseconds, and the comparison is strict, so exactly 120000
        // ms elapsed is not yet expired.
        return elapsedMillis > EXPIRY_TIME * 1000
    }

    override fun updateTimestamp() {
        preference.setLastSentOtpTime(System.currentTimeMillis())
    }

    override fun remainingSeconds(): Int {
        val elapsedSeconds = ((System.currentTimeMillis() - preference.getLastSentOtpTime()) / 1000).toInt()
        // The result goes negative once the wait is over: 150 s elapsed gives -30.
        return (EXPIRY_TIME - elapsedSeconds).toInt()
    }
}
