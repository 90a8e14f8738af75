/*
 * Rounds an amount half-up to a fixed number of decimals, then prints it with space grouping and a
 * decimal mark chosen by the caller.
 */
package statement.view

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun formatAmount(decimal: BigDecimal, separator: Char, scale: Int = 2): String {
    // Rounding happens before formatting, so 1234.565 with ',' gives "1 234,57", and with scale 0
    // the value 1234.5 gives "1 235".
    val normalized = decimal.setScale(scale, RoundingMode.HALF_UP)
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = separator
    }
    val pattern = if (scale > 0) "#,##0.${"0".repeat(scale)}" else "#,##0"
    val formatter = DecimalFormat(pattern, symbols).apply {
        minimumFractionDigits = scale
        maximumFractionDigits = scale
    }
    return formatter.format(normalized)
}
