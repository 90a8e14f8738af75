/*
 * Sole reducer message: a new number with its precomputed filled flag.
 */
package phoneinput

sealed interface PhoneInputMessage {
    data class PhoneNumberChanged(
        val phoneNumber: String?,
        val isFilled: Boolean,
    ) : PhoneInputMessage
}
