package support

/** What ReviewTimestampPolicy offers the screens and stores that ask for it. */
interface SendOtpSourceSupport {
    fun isExpired(): Boolean

    fun updateTimestamp(): Unit

    fun remainingSeconds(): Int
}
