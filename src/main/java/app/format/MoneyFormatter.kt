/*
 * Maps a card entity to a list-item state source. The balance is formatted with two decimals and
 * space grouping, the PAN is masked in the middle, and the item counts as selected when its PAN
 * equals the given string. The renderer is rebuilt on every read of state.
 */
package app.format

import app.card5.NorviTecEntity
import state.StateSource
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import norvitec.NorviTecViewRenderer

/**
 * Преобразователь данных из [NorviTecEntity] в [NorviTecViewRenderer]
 * */
fun NorviTecEntity.toListItem(
    balanceVisibility: Boolean,
    selected: String,
): StateSource = object : StateSource {
    override val state get() = create()

    fun create(): Any = NorviTecViewRenderer(
        background,
        formatDecimal(balance),
        balanceVisibility,
        cardPanNumber,
        isMain,
        cardPanNumber == selected,
        maskMiddleDigits(cardPanNumber),
        title
    )
}

private fun formatDecimal(decimal: BigDecimal): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    // The pattern always prints two fraction digits, for example 1234567.5 gives "1 234 567.50".
    val formatter = DecimalFormat("#,##0.00", symbols)
    return formatter.format(decimal)
}

private fun maskMiddleDigits(cardNumber: String): String {
    val startVisible = 3
    // Only the first three and last four characters stay visible: a 16-character number masks
    // indices 3..11, an 8-character one masks only index 3, and seven or fewer characters give an
    // empty range and stay unmasked.
    val endVisible = cardNumber.length - 5
    val result = StringBuilder()
    for (i in cardNumber.indices) {
        val char = cardNumber[i]
        result.append(
            if (i in startVisible..endVisible) {
                '•'
            } else {
                char
            }
        )
    }
    return result.toString()
}
