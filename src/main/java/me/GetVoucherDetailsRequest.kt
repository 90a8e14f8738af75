/*
 * Carries a voucher name and voucher code, serialized under snake_case keys, as a request body.
 */
package me

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetVoucherDetailsRequest(
    @SerialName("voucher_name")
    val voucherName: String,
    @SerialName("voucher_code")
    val voucherCode: String
)
