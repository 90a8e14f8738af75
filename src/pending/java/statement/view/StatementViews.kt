package statement.view

import app.model.AccruedRetroViewRenderer
import app.model.LeftRetroViewRenderer
import app.model.LocalizedDateFormatter
import norvitec.history.NorviTecHistoryDataResponse

fun buildSummary(
    response: NorviTecHistoryDataResponse,
    cardNumber: String,
    dateFormatter: LocalizedDateFormatter,
): AccruedRetroViewRenderer =
    AccruedRetroViewRenderer(
        cardNumber = cardNumber,
        createdAt = dateFormatter.toIsoDate(response.createdAt),
        createdAtFull = dateFormatter.toLongDateTime(response.createdAt),
        debited = response.retroMonthBonus?.let { formatAmount(it, ',') }
            ?: response.retroQuarterBonus?.let { formatAmount(it, ',') },
        id = response.id,
        image = response.typeImage,
        shortName = response.market?.shortName,
        time = dateFormatter.toDayMonthTime(response.createdAt),
        title = response.typeTitle,
    )

fun buildAccountDetails(
    response: NorviTecHistoryDataResponse,
    cardNumber: String,
    dateFormatter: LocalizedDateFormatter,
): LeftRetroViewRenderer =
    LeftRetroViewRenderer(
        cardNumber = cardNumber,
        createdAt = dateFormatter.toIsoDate(response.createdAt),
        createdAtFull = dateFormatter.toLongDateTime(response.createdAt),
        id = response.id,
        image = response.typeImage,
        shortName = response.market?.shortName,
        time = dateFormatter.toDayMonthTime(response.createdAt),
        title = response.lazyValue.format(dateFormatter.locale),
    )
