/*
 * Holds a single phone number string; as a plain class, it uses identity equality.
 */
package app.phone.flow

class PhoneNumber(
    val phoneNumber: String,
)
