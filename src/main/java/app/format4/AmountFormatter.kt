/*
 * Builds the UI state for one card entity. The balance goes through a decimal formatter with space
 * grouping and two decimals, and the card number is masked in the middle. Selection is decided by
 * comparing the card number with the passed selected string.
 */
package app.format4

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import norvitec.NorviTecViewRenderer
import app.card5.NorviTecEntity
import state.StateSource

private fun formatWithSymbols(decimal: BigDecimal): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }

    // The pattern always shows two decimals and groups thousands with spaces, so 1234.5 gives "1
    // 234.50".
    return DecimalFormat("#,##0.00", symbols).format(decimal)
}

// Replaces the characters from index 3 up to four before the end with bullets.
private fun maskMiddle(input: String): String {
    val secretSymbol = '\u2022'
    var count = 0
    // For a 16-character number lastIndex is 15, so indices 3..11 become bullets and the first
    // three and last four stay. Inputs shorter than 8 characters give an empty range and come back
    // unchanged.
    val length = input.lastIndex - 4
    val stringBuilder = StringBuilder()
    for (char in input) {
        // The post-increment tests the current index before advancing, so count matches the
        // position of char.
        if (count++ in 3..length) {
            stringBuilder.append(secretSymbol)
        } else {
            stringBuilder.append(char)
        }
    }
    return stringBuilder.toString()
}

fun NorviTecEntity.asUi(
    balanceEnabled: Boolean,
    selected: String,
) = StateSource {
    NorviTecViewRenderer(
        background = background,
        balance = formatWithSymbols(balance),
        balanceEnabled = balanceEnabled,
        cardNumber = cardPanNumber,
        isMain = isMain,
        isSelected = cardPanNumber == selected,
        maskedCardNumber = maskMiddle(cardPanNumber),
        title = title,
    )
}
