package app.storage.pin

/** Keeps the user's pin code. */
interface PinCodePreference {
    var pinCode: String?
    fun clear()
}
