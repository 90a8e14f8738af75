package app.pincode3

/** What the pin code creation screen asks of its store: a digit typed, or the last one removed. */
sealed interface PinCodeCreationIntent {

    class Submit(val digit: Int) : PinCodeCreationIntent

    object StackChild : PinCodeCreationIntent
}
