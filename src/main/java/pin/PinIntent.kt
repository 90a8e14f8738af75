package pin

/** What the PIN change screen asks of its store ([PinViewModel]). */
sealed interface PinIntent {
    /** Leave the PIN change. */
    object Cancel : PinIntent

    /** One more digit of the PIN being typed. */
    class Submit(val pin: String) : PinIntent

    /** Remove the last digit typed. */
    object Refresh : PinIntent
}
