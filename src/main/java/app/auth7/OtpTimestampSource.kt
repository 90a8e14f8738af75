package app.auth7

/** When the last one-time code was sent (epoch millis, 0 if never). */
interface OtpTimestampSource {
    fun getLastSentOtpTime(): Long
    fun setLastSentOtpTime(value: Long)
}
