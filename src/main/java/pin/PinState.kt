package pin

/**
 * The PIN change in progress: the digits typed for the old, the new and the repeated PIN, and
 * which of the three is being typed.
 */
data class PinState(
    val oldPin: String = "",
    val newPin: String = "",
    val confirmPin: String = "",
    val status: Status = Status.OLD,
) {
    /** The digits typed so far in the current step. */
    val code: String
        get() = when (status) {
            Status.OLD -> oldPin
            Status.NEW -> newPin
            Status.CONFIRM -> confirmPin
        }

    enum class Status {
        OLD,
        NEW,
        CONFIRM,
    }
}
