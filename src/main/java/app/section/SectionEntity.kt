package app.section

import kotlinx.serialization.Serializable

/**
 * The card section of the promotion details response: its hint, the user's cards with their
 * counters, the total the counters run to, the cards' hint and colours.
 */
@Serializable
class SectionEntity(
    val hint: String,
    val items: List<SectionCard>,
    val total: Int,
    val cardHint: String,
    val backgroundColor: String,
    val foregroundColor: String,
)
