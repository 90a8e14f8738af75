package pinsource

/** Keeps the pin code chosen at sign-in; true when [pinCode] was accepted and saved. */
interface PinCodeSourceSupport {
    fun isValid(pinCode: String): Boolean
}
