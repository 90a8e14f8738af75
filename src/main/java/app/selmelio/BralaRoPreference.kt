package app.selmelio

/** Keeps the phone number that tax receipts (cashback) are sent to. */
interface BralaRoPreference {
    fun getPhoneNumber(): String?
    fun setPhoneNumber(phoneNumber: String?)
    fun clear()
}
