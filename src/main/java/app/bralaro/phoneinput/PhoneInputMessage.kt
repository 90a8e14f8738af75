/*
 * The only message the executor dispatches to the reducer, carrying the entered text.
 */
package app.bralaro.phoneinput

sealed interface PhoneInputMessage {
    class PhoneNumberMessage(val phoneNumber: String) : PhoneInputMessage
}
