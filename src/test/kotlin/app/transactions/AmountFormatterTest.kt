/*
 * Checks the amount formatter and the date converter on fixed inputs.
 */
package app.transactions

import app.ui.mapper.DateConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.text.ParseException
import java.util.Locale

class AmountFormatterTest {

    @Test
    fun amountsGetSpaceGroupsAndTwoDecimalsAfterAComma() {
        // The whole part 1234567 gets a space every three digits, and .5 is padded to two decimals
        // after a comma.
        assertEquals("1 234 567,50", BigDecimal("1234567.5").formatAmount())
        assertEquals("0,00", BigDecimal.ZERO.formatAmount())
    }

    @Test
    fun isoDatesAreShownDayFirst() {
        assertEquals("31.12.2024", DateConverter(Locale.US).convert("2024-12-31"))
    }

    @Test(expected = ParseException::class)
    fun anUnparseableDateThrows() {
        // Input that is day-first and slash-separated is not the ISO form the converter reads, so
        // it throws ParseException.
        DateConverter(Locale.US).convert("31/12/2024")
    }
}
