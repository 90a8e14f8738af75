package app.pincode2

/** What the pin code verification store is asked to do. */
sealed interface Intent2 {
    /** Leave the pin code screen: the store asks for the logout dialog. */
    object Back : Intent2

    object Close : Intent2

    /** Ask for the biometric login again. */
    object Init : Intent2

    object Reset : Intent2

    /** One more digit of the pin code. */
    class Submit(val digit: Int) : Intent2

    object ShowLastDigits : Intent2
}
