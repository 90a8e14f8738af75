/*
 * Builds StateSource renderers for plates: one for deeplink plates and one for rating plates,
 * whose description embeds the check's creation day and month. Each mapper casts the plate's data
 * to a single PlateDataResponse subtype. Calling the wrong mapper for a plate therefore throws
 * ClassCastException once the StateSource lambda runs.
 */
package app.catalog.mapper

import strings.OtpStrings
import app.plates.PlateDataResponse
import app.plates.PlateResponse
import app.renderer2.DeepLinkItemViewRenderer
import app.renderer2.StoreRankLastTransactionBannerViewRenderer
import core.resources.ResourceManager
import state.StateSource
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * Маппинг/утилиты для "плашек":
 * - общий DeepLinkItemViewRenderer
 */

private fun formatDayMonth(seconds: Long, locale: Locale): String {
    // The input is epoch seconds, so 86400 with an English locale in a UTC zone gives "2 January".
    // The device's default zone is used, so the day shown can shift near midnight.
    val instant = Instant.ofEpochSecond(seconds)

    // "d MMMM" => день + полное название месяца
    return DateTimeFormatter
        .ofPattern("d MMMM", locale)
        .withZone(ZoneId.systemDefault())
        .format(instant)
}

fun PlateResponse.toPlateUi(): StateSource {
    return StateSource {
        DeepLinkItemViewRenderer(
            key = this.code,
            isCloseable = this.isShowTimes,
            title = this.title,
            description = this.description,
            image = this.image,
            deeplink = (this.data as PlateDataResponse.Deeplink).deeplink,
            isExternal = (this.data as PlateDataResponse.Deeplink).isExternal,
        )
    }
}

fun PlateResponse.toRatePlateUi(resourceManager: ResourceManager, locale: Locale): StateSource {
    return StateSource {
        // Every Rate field is read through a fresh cast of the same data object; all of them
        // succeed or the first one throws.
        StoreRankLastTransactionBannerViewRenderer(
            checkId = (this.data as PlateDataResponse.Rate).checkId,
            created = (this.data as PlateDataResponse.Rate).createdAt,
            codeCard = (this.data as PlateDataResponse.Rate).codeCard,
            isVotingAvailable = (this.data as PlateDataResponse.Rate).isVotingAvailable,
            description = resourceManager.getString(
                OtpStrings.ratePlateDescription,
                formatDayMonth((this.data as PlateDataResponse.Rate).createdAt, locale)
            ),
            title = this.title,
            key = this.code,
            isCloseable = this.isShowTimes,
            image = this.image
        )
    }
}
