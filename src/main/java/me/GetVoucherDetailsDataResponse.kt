/*
 * Models the voucher details payload for kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties and nesting the optional terms and the QR object.
 */
package me

import network.ResponseModel
import voucherdetails.VoucherDetailsType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except terms has no default, so decoding fails if its key is missing, while an
 * absent terms becomes null. The expiry key is expirydate, with no underscore.
 */
@Serializable
class GetVoucherDetailsDataResponse(
    @SerialName("background_color")
    val backgroundColor: String,
    @SerialName("header_image")
    val headerImage: String,
    val title: String,
    @SerialName("title_color")
    val titleColor: String,
    @SerialName("subtitle_color")
    val subtitleColor: String,
    @SerialName("card_number")
    val cardNumber: List<String>,
    val description: String,
    val terms: VoucherTerms? = null,
    @SerialName("voucher_code")
    val voucherCode: String,
    @SerialName("voucher_type")
    val voucherType: VoucherDetailsType,
    val qr: VoucherDetailsQrData,
    @SerialName("expirydate")
    val expiryDate: String
) : ResponseModel
