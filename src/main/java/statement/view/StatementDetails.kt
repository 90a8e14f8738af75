/*
 * Turns a history response into the purchase renderer. Amount fields go through formatAmount with
 * a comma mark and two decimals, and absent amounts stay null. Every date string comes from
 * createdAt through the supplied formatter.
 */
package statement.view

import app.model.LocalizedDateFormatter
import app.model.PurchaseViewRenderer
import norvitec.history.NorviTecHistoryDataResponse
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun buildDetails(
    response: NorviTecHistoryDataResponse,
    cardNumber: String,
    dateFormatter: LocalizedDateFormatter,
): PurchaseViewRenderer {
    // Only totalSum is formatted without a null check, so dayTotalSum is always present.
    // onePercent alone goes through formatMoney, and percentage appends a percent sign to the
    // unformatted value.
    return PurchaseViewRenderer(
        accrued = response.accrued?.let { formatAmount(it, ',') },
        birthday = response.birthdayPoint?.let { formatAmount(it, ',') },
        cardNumber = cardNumber,
        checkSummary = response.checkSummary?.let { formatAmount(it, ',') },
        date = dateFormatter.toIsoDate(response.createdAt),
        dateTime = dateFormatter.toLongDateTime(response.createdAt),
        time = dateFormatter.toDayMonthTime(response.createdAt),
        debited = response.debited?.let { formatAmount(it, ',') },
        id = response.id.hashCode(),
        image = response.typeImage.orEmpty(),
        market = response.marketPoint?.let { formatAmount(it, ',') },
        marketAddress = response.market?.name,
        onePercent = response.transactionPoint?.let { formatMoney(it) },
        percentage = response.percent?.let { "$it%" },
        product = response.productPoint?.let { formatAmount(it, ',') },
        receiptId = response.checkId,
        receiptDate = dateFormatter.toFileStamp(response.createdAt),
        shortName = response.market?.shortName,
        title = response.typeTitle.orEmpty(),
        totalSum = formatAmount(response.dayTotalSum, ','),
        isVotingAvailable = response.isVotingAvailable,
    )
}

/**
 * Prints two decimals with space grouping and a comma but sets no rounding, so DecimalFormat's
 * default half-even mode applies: 0.125 prints as 0,12, where formatAmount would give 0,13.
 */
fun formatMoney(decimal: BigDecimal): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }
    return DecimalFormat("#,##0.00", symbols).format(decimal)
}
