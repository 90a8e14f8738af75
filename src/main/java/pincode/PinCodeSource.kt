package pincode

/** The app's PIN as the PIN change asks it: [verify] checks the current PIN, [isBlocked] saves a new one (true once saved). */
interface PinCodeSource {
    fun verify(pin: String): Boolean

    fun isBlocked(pin: String): Boolean
}
