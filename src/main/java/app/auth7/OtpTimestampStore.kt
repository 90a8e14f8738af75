/*
 * Persists the time of the last sent OTP as a long under a single preference key. Reading returns
 * 0 when nothing has been stored yet.
 */
package app.auth7

import preferences.PreferenceSource

class OtpTimestampStore(private val preferenceSource: PreferenceSource) :
    OtpTimestampSource {

    override fun getLastSentOtpTime(): Long {
        return preferenceSource.getLong(PREFERENCE_KEY_LAST_SENT_OTP) ?: 0L
    }

    override fun setLastSentOtpTime(value: Long) {
        preferenceSource.putLong(PREFERENCE_KEY_LAST_SENT_OTP, value)
    }

    private companion object {

        private const val PREFERENCE_KEY_LAST_SENT_OTP = "last_sent_otp"
    }
}
