/*
 * Serializable rating request; checkId and cardNumber serialize as check_id and code_card, and the
 * other fields keep their names.
 */
package store.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StoreRankRequest(
    @SerialName("check_id")
    val checkId: String,
    @SerialName("code_card")
    val cardNumber: String,
    val rating: String,
    val comment: String?,
    val tags: List<String>
)
