/*
 * Serializable card record within a promotion activity, read from snake_case JSON keys, holding
 * chance counts, a pending flag, participation conditions and vouchers.
 */
package promotion.activity

import app.activity.ActivityInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import voucher5.VoucherDataResponse

/**
 * No property has a default, so a JSON object missing any mapped key fails to decode.
 */
@Serializable
data class ActivityCard(
    @SerialName("card_number")
    val cardNumber: String,
    val chances: Int,
    @SerialName("final_chances")
    val finalChances: Int,
    @SerialName("is_pending")
    val isPending: Boolean,
    @SerialName("participation_conditions")
    val participationConditions: ActivityInfo,
    val vouchers: List<VoucherDataResponse>,
)
