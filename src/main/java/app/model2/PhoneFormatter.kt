/*
 * Adds a leading plus and group separators to a 12-character phone string and returns any other
 * length unchanged.
 */
package app.model2

fun formatPhoneNumber(
    phoneNumber: String,
    groupSeparator: Separator = Separator.SPACE
): String {
    if (phoneNumber.length != 12) return phoneNumber

    // Each insert index counts the characters already inserted. 998901234567 becomes +998 90 123,
    // separator, 45, separator, 67.
    return buildString {
        append(phoneNumber)
        insert(0, '+')
        insert(4, ' ')
        insert(7, ' ')
        insert(11, groupSeparator.symbol)
        insert(14, groupSeparator.symbol)
    }
}
