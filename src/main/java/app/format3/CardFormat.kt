/*
 * Formats bank card data for display: amounts with two decimals and space grouping, and card
 * numbers masked with bullets and split into groups of four. Both results feed a card view
 * renderer.
 */
package app.format3

import app.bankcard.view.BankCardViewRenderer
import app.card5.BankCardEntity
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import state.StateSource

public fun formatAmount(decimal: BigDecimal): String {
    return formatDecimal(decimal = decimal)
}

private fun formatDecimal(decimal: BigDecimal): String {
    val formatSymbols: DecimalFormatSymbols = DecimalFormatSymbols()
    formatSymbols.groupingSeparator = ' '
    formatSymbols.decimalSeparator = '.'

    // For example, 1234567.891 becomes "1 234 567.89" and 0 becomes "0.00".
    val decimalFormat: DecimalFormat = DecimalFormat("#,##0.00", formatSymbols)

    return decimalFormat.format(decimal)
}

public fun maskCardNumber(value: String): String {
    return maskDigits(value = value)
}

private fun maskDigits(value: String): String {
    // Already masked numbers are returned unchanged
    if (value.contains("\u2022")) {
        return value
    }

    val splitValue = StringBuilder(value)

    val startPosition = if (value.contains('*')) 0 else 6  // Маскировать номер карты с 7 позиции

    // For "1234567890123456" the six middle digits become bullets and the inserts give "1234 56••
    // •••• 3456". With a '*' in the value, everything up to the last four characters is bulleted.
    splitValue.replace(
        startPosition,
        splitValue.length - 4,
        "\u2022".repeat(splitValue.length - 4 - startPosition)
    )

    splitValue.insert(4, ' ')
    splitValue.insert(9, ' ')
    splitValue.insert(14, ' ')

    return splitValue.toString()
}

public fun BankCardEntity.toCardInfoEffect(isBalanceVisible: Boolean): StateSource {
    return object : StateSource {
        /**
         * The renderer is rebuilt on every read from the entity's current values, and a null
         * balance stays null.
         */
        override val state: Any?
            get() = BankCardViewRenderer(
                balance = this@toCardInfoEffect.balance?.let { formatAmount(it) },
                bankLogoUrl = bankLogoUrl,
                cardNumber = maskCardNumber(this@toCardInfoEffect.bankCardPanNumber),
                isActive = this@toCardInfoEffect.isActive,
                isBalanceVisible = isBalanceVisible,
                title = title,
                type = cardType
            )
    }
}
