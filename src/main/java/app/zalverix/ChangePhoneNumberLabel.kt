/*
 * Sealed set of one-off events with four data-less objects and six classes carrying a time, a
 * string, or a string plus a flag. The input store publishes ChangePhoneNumberAction as its
 * labels, not this type.
 */
package app.zalverix

 sealed interface ChangePhoneNumberLabel {
        object CloseLabel : ChangePhoneNumberLabel

        object ShowLabel : ChangePhoneNumberLabel

        object HideLabel : ChangePhoneNumberLabel

        object RetryLabel : ChangePhoneNumberLabel

        class TimeLabel(val time: Long) : ChangePhoneNumberLabel

        class CardLabel(val value: String) : ChangePhoneNumberLabel

        class PhoneLabel(val value: String) : ChangePhoneNumberLabel

        class NameLabel(val value: String) : ChangePhoneNumberLabel

        class ErrorLabel(val value: String) : ChangePhoneNumberLabel

        class StatusLabel(val value: String, val flag: Boolean) : ChangePhoneNumberLabel
    }
