package app.section

import kotlinx.serialization.Serializable

/**
 * One card of a promotion's card section in the promotion details response: the card's id, its
 * counter with the counter's text colour, and its QR/bar code values.
 */
@Serializable
class SectionCard(
    val id: String,
    val counter: Int,
    val counterTextColor: String,
    val qrBarCode: String? = null,
    val qrDescription: String? = null,
    val qrValue: String? = null,
)
