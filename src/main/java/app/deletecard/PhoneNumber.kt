/*
 * Holds a single phone number string and has no behaviour of its own.
 */
package app.deletecard

internal class PhoneNumber(val phoneNumber: String)
