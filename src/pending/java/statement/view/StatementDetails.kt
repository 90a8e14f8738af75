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
    // Missing optional amounts stay null, while dayTotalSum is always formatted. The transaction
    // point goes through formatMoney; the other amounts go through formatAmount with ','.
    return PurchaseViewRenderer(
        accrued = response.accrued?.let { formatAmount(it, ',') },
        birthdayPoint = response.birthdayPoint?.let { formatAmount(it, ',') },
        cardNumber = cardNumber,
        checkSummary = response.checkSummary?.let { formatAmount(it, ',') },
        createdAt = dateFormatter.toIsoDate(response.createdAt),
        createdAtFull = dateFormatter.toLongDateTime(response.createdAt),
        dateCreated = dateFormatter.toDayMonthTime(response.createdAt),
        debited = response.debited?.let { formatAmount(it, ',') },
        id = response.id,
        image = response.typeImage,
        marketPoint = response.marketPoint?.let { formatAmount(it, ',') },
        marketName = response.market?.name,
        originalSum = response.transactionPoint?.let { formatMoney(it) },
        percent = response.percent?.let { "$it%" },
        productPoint = response.productPoint?.let { formatAmount(it, ',') },
        receipt = response.checkId,
        title = dateFormatter.toFileStamp(response.createdAt),
        shortName = response.market?.shortName,
        typeTitle = response.typeTitle,
        totalPoint = formatAmount(response.dayTotalSum, ','),
        isVotingAvailable = response.isVotingAvailable,
    )
}

/**
 * Always gives two decimals with ',' and space grouping. Rounding is DecimalFormat's default
 * half-even, so 2.345 gives "2,34", while formatAmount gives "2,35".
 */
fun formatMoney(decimal: BigDecimal): String {
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }
    return DecimalFormat("#,##0.00", symbols).format(decimal)
}
