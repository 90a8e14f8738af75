/*
 * Builds the two retro renderers from a history response. Both share the card number, date strings
 * from createdAt, the hashed id, the image and the market short name, and they differ in bonus and
 * title.
 */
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
        date = dateFormatter.toIsoDate(response.createdAt),
        dateTime = dateFormatter.toLongDateTime(response.createdAt),
        bonus = response.retroMonthBonus?.let { formatAmount(it, ',') }
            ?: response.retroQuarterBonus?.let { formatAmount(it, ',') },
        id = response.id.hashCode(),
        image = response.typeImage.orEmpty(),
        shortName = response.market?.shortName,
        time = dateFormatter.toDayMonthTime(response.createdAt),
        title = response.typeTitle.orEmpty(),
    )

fun buildAccountDetails(
    response: NorviTecHistoryDataResponse,
    cardNumber: String,
    dateFormatter: LocalizedDateFormatter,
): LeftRetroViewRenderer =
    LeftRetroViewRenderer(
        cardNumber = cardNumber,
        date = dateFormatter.toIsoDate(response.createdAt),
        dateTime = dateFormatter.toLongDateTime(response.createdAt),
        id = response.id.hashCode(),
        image = response.typeImage.orEmpty(),
        shortName = response.market?.shortName,
        time = dateFormatter.toDayMonthTime(response.createdAt),
        title = response.lazyValue.format(dateFormatter.locale),
    )
