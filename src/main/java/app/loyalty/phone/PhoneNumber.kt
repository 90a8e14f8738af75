package app.loyalty.phone

/**
 * Holds a phone number string as given, with no validation or formatting.
 */
class PhoneNumber(val phoneNumber: String)
