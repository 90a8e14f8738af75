/*
 * Fixed set of input format patterns for card numbers, dates, card expiry, account numbers and
 * phone numbers, each exposed through pattern.
 */
package masks

sealed class InputMask(val pattern: String) {
    object CardNumberMask: InputMask(pattern = "[0000] [0000] [0000] [0000]")

    object DateMask: InputMask(pattern = "[00].[00].[0000]")

    object ExpiryMask: InputMask(pattern = "[00]/[00]")

    object AccountMask: InputMask(pattern = "[0000] [0000] [0000] [0000] [0000]")

    object PhoneMask: InputMask(pattern = "+[000] [00] [000]-[00]-[00]")
}
