/*
 * Formats a BigDecimal with spaces between thousands, a comma decimal separator and exactly two
 * decimals, so 1234567.5 becomes "1 234 567,50".
 */
package app.transactions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun BigDecimal.formatAmount(): String {
    val symbols = DecimalFormatSymbols()
    symbols.groupingSeparator = ' '

    symbols.decimalSeparator = ','

    val pattern = "#,##0.00"
    val df = DecimalFormat(pattern, symbols)

    return df.format(this)
}
