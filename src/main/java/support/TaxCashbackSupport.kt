package support

/** What PhoneNumberStore offers the screens and stores that ask for it. */
interface TaxCashbackSupport {
    fun getPhoneNumber(): String

    fun setPhoneNumber(phoneNumber: String): Unit

    fun clear(): Unit
}
