/*
 * Carries a promotion message in three languages, plus optional action, check, link and voucher
 * data, decoded from snake_case JSON keys.
 */
package cardhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.NetworkResponse

/**
 * Fields with a null default may be absent from the JSON; the three message fields have none, so
 * decoding fails if any is missing.
 */
@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.card.history.PromotionResponse")
class PromotionResponse(
    @SerialName("action_type") private val actionType: String? = null,
    @SerialName("check_id") private val checkId: String? = null,
    @SerialName("link_url") private val linkUrl: String? = null,
    @SerialName("message_en") private val messageEn: String,
    @SerialName("message_ru") private val messageRu: String,
    @SerialName("message_uz") private val messageUz: String,
    @SerialName("voucher_code") private val voucherCode: String? = null
) : NetworkResponse
