package app.converter

import java.math.BigDecimal

class DecimalConverter {

    fun format(decimal: BigDecimal?): String? {
        if (decimal == null) return null
        return decimal.toString()
    }

    // Accepts a comma as decimal separator; unparsable text becomes zero.
    fun parse(s: String?): BigDecimal? {
        if (s == null) return null
        return try {
            // "1,5" parses as 1.5, but "1.000,5" becomes "1.000.5", fails, and yields zero.
            BigDecimal(s.replace(',', '.'))
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }

    private companion object
}
