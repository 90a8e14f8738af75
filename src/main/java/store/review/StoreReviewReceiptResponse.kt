package store.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import storeexecutor.StoreExecutor

/** A purchase's receipt for the store review: when and where it was bought, and the tags a rating can pick. */
@Serializable
class StoreReviewReceiptResponse(val data: Receipt) {

    @Serializable
    class Receipt(
        @SerialName("check_id") val receiptId: String,
        @SerialName("time_millis") val timeMillis: Long,
        @SerialName("code_card") val cardNumber: String,
        val market: Market,
        val tags: Tags
    )

    @Serializable
    class Market(val address: String)

    @Serializable
    class Tags(val positive: List<StoreExecutor.Item>, val negative: List<StoreExecutor.Item>)
}
