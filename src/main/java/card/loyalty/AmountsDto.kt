package card.loyalty

import kotlinx.serialization.Serializable

/**
 * Points that expire, in up to three slots: each a date and an amount as text ("0.00" when the
 * slot is empty).
 */
@Serializable
data class AmountsDto(
    val firstDate: String? = null,
    val firstValue: String = "0.00",
    val secondDate: String? = null,
    val secondValue: String = "0.00",
    val thirdDate: String? = null,
    val thirdValue: String = "0.00",
)
