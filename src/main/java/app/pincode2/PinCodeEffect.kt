package app.pincode2

/** What the pin code verification store reports once. */
sealed interface PinCodeEffect {
    object Navigate : PinCodeEffect

    object Dismiss : PinCodeEffect

    object Reset : PinCodeEffect

    /** The pin code or the biometric login was accepted. */
    object Verified : PinCodeEffect
}
