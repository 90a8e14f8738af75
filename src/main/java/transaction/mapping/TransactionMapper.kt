/*
 * Converts a transaction history response into PurchaseHistoryData for display. Amounts are
 * formatted with two fractional digits, using a space as the grouping separator and a comma as the
 * decimal separator. Most amounts become null when they format to zero, while onePercent keeps
 * "0,00". All date fields come from the one createdAt value, rendered in several DateFormatter
 * forms.
 */
package transaction.mapping

import app.history.DateFormatter
import app.history.PurchaseHistoryData
import norvitec.history.NorviTecHistoryDataResponse
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun NorviTecHistoryDataResponse.mapToDetails(
    cardNumber: String,
    dateFormatter: DateFormatter
): PurchaseHistoryData =
    PurchaseHistoryData(
        accrued          = formatPrimaryAmount(this),
        birthday         = birthdayPoint?.formatAmountOrNull(separator = ','),
        cardNumber       = cardNumber,
        checkSummary     = checkSummary?.formatAmountOrNull(separator = ','),
        date             = dateFormatter.toDate(createdAt),
        dateTime         = dateFormatter.toLongDateTime(createdAt),
        debited          = debited?.formatAmountOrNull(separator = ','),
        historyType      = pushType,
        id               = id,
        market           = marketPoint?.formatAmountOrNull(separator = ','),
        marketAddress    = market?.card,
        marketShortName  = market?.shortName,
        onePercent       = transactionPoint?.formatAmount(),
        percentage       = percent?.let { "$it%" },
        product          = productPoint?.formatAmountOrNull(separator = ','),
        receiptId        = checkId,
        receiptDate      = dateFormatter.toFileStamp(createdAt),
        time             = dateFormatter.toShortDateTime(createdAt),
        totalBonus       = totalBonus,
        totalSum         = dayTotalSum.formatAmountOrNull(separator = ','),
        serviceTitle     = typeTitle.orEmpty(),
        serviceImage     = typeImage.orEmpty(),
        isVotingAvailable = isVotingAvailable,
    )

/** The accrued amount; null when only the transaction point is set. */
private fun formatPrimaryAmount(item: NorviTecHistoryDataResponse): String? =
    if (item.productPoint != null || item.marketPoint != null || item.transactionPoint == null) {
        // Example: with productPoint and marketPoint null and transactionPoint set, the result is
        // null. With productPoint set instead, an accrued value of 1234.5 formats to "1 234,50".
        item.accrued?.let { it.formatAmountOrNull(separator = ',') }
    } else {
        null
    }

/** Formats with a space as grouping separator and a comma as decimal separator. */
fun BigDecimal.formatAmount(): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator  = ','
    }
    // Pattern #,##0.00 always prints two decimals and rounds with DecimalFormat's default
    // HALF_EVEN. So 0.005 gives "0,00" and 1234567.891 gives "1 234 567,89".
    return DecimalFormat("#,##0.00", symbols).format(this)
}

/** Like [formatAmount] with the given decimal separator, but returns null when the result is "0,00". */
fun BigDecimal.formatAmountOrNull(separator: Char): String? {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator  = separator
    }
    // The "0,00" check matches only when separator is ','. With any other separator, a zero amount
    // is returned as text.
    return DecimalFormat("#,##0.00", symbols).format(this).takeIf { it != "0,00" }
}
