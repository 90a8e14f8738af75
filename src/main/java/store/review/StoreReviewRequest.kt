package store.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks for a purchase's receipt to rate its store visit: the receipt's check and the card. */
@Serializable
class StoreReviewRequest(
    @SerialName("check_id")
    val receiptId: String,
    @SerialName("code_card")
    val cardNumber: String
)
