/*
 * Holds the raw data of a check under review and turns it into the display model. The timestamp
 * becomes localized text, score becomes rating, and all other fields pass through unchanged.
 */
package app.stack6

import rating.RatingSource
import state.StateHolder
import app.feature4.CheckDetails
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class ReviewPayload(
    private val checkId: String,
    private val timestamp: Long,
    private val cardNumber: String,
    private val marketAddress: String,
    private val positiveTags: List<String>,
    private val negativeTags: List<String>,
    private val score: Int,
    private val ratingSource: RatingSource
) : StateHolder {

    fun toDisplayModel(
        locale: Locale
    ): CheckDetails {
        return CheckDetails(
            checkId = checkId,
            createdAt = timestamp.formatTimestamp(locale),
            cardNumber = cardNumber,
            marketAddress = marketAddress,
            positiveTags = positiveTags,
            negativeTags = negativeTags,
            rating = score,
            ratingSource = ratingSource
        )
    }

    // The timestamp is in epoch seconds and is shown in the system time zone.
    private fun Long.formatTimestamp(locale: Locale): String {
        // The pattern gives day, full month name and 24-hour time, with the month name in the
        // given locale. For example, 0 seconds in a UTC zone with English gives 01 January 00:00.
        // The zone is required because an Instant has no date fields of its own to format.
        val formatter = DateTimeFormatter
            .ofPattern("dd MMMM HH:mm", locale)
            .withZone(ZoneId.systemDefault())

        val date = Instant.ofEpochSecond(this)

        return formatter.format(date)
    }
}
