package support

/** What PhoneNumberProvider offers the screens and stores that ask for it. */
interface PhoneNumberSourceSupport {
    fun getPhoneNumber(): String
}
